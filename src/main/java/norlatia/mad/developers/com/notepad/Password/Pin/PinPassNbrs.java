package norlatia.mad.developers.com.notepad.Password.Pin;

import java.util.ArrayList;

/**
 * Fills the 12 keys of the 3-column PIN pad. The holders compare "➜" (delete last digit) and "✓"
 * (done) exactly.
 */
public class PinPassNbrs {

    public void getNbrs(ArrayList<String> nbrs) {
        // The lists are static, so drop the keys of an earlier visit.
        nbrs.clear();
        for (int a = 1; a < 10; a++) {
            nbrs.add(a + "");
        }
        nbrs.add("➜");
        nbrs.add("0");
        nbrs.add("✓");
    }
}
