package com.selnoren.common.cardcapture;

/**
 * Toggles bNeedDraw every 500 ms, which makes the arrows blink. It ends when the surface clears
 * bRunning.
 */
class SurfaceRefreshRunnable implements Runnable {
    final PreviewSurface surface;
    SurfaceRefreshRunnable(PreviewSurface surface) {
        this.surface = surface;
    }
    
    @Override
    public void run() {
        // The flag is set on this thread, so a detach that clears it before this line is
        // overwritten and the loop keeps going.
        surface.bRunning = true;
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
