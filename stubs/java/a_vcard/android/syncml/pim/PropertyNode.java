// Stand-in for the vCard library (a_vcard.android.syncml.pim.PropertyNode): one property of a
// vCard, e.g. TEL, with its value as written (a structured value keeps its ';' separators).
package a_vcard.android.syncml.pim;

public class PropertyNode {

    public String propName;
    public String propValue;
}
