package com.selnoren.common.cardcapture;

/**
 * Toggles bNeedDraw every 500 ms, which makes the arrows blink. The surface sets bRunning before
 * starting it and clears it to end it.
 */
class SurfaceRefreshRunnable implements Runnable {
    final PreviewSurface surface;
    SurfaceRefreshRunnable(PreviewSurface surface) {
        this.surface = surface;
    }
    
    @Override
    public void run() {
        while (surface.bRunning) {
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            
            surface.bNeedDraw = !surface.bNeedDraw;
            // postInvalidate is used because this thread is not the UI thread.
            surface.postInvalidate();
        }
    }
}
