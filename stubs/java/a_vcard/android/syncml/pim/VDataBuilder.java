// Stand-in for the vCard library (a_vcard.android.syncml.pim.VDataBuilder): collects what the
// parser reads into VNodes.
package a_vcard.android.syncml.pim;

import java.util.ArrayList;
import java.util.List;

public class VDataBuilder {

    public List<VNode> vNodeList = new ArrayList<VNode>();
}
