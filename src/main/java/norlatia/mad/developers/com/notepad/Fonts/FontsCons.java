package norlatia.mad.developers.com.notepad.Fonts;

/**
 * One font choice; font is the asset path, e.g. "f1.ttf".
 */
public class FontsCons {
    private String font;

    public FontsCons(String font){
        this.font=font;
    }

    public String getFont() {
        return font;
    }
}
