// Stand-in for the vCard library (a_vcard.android.syncml.pim.VNode): one BEGIN..END block of a
// vCard text, with its properties in order.
package a_vcard.android.syncml.pim;

import java.util.ArrayList;
import java.util.List;

public class VNode {

    public List<PropertyNode> propList = new ArrayList<PropertyNode>();
}
