/*
 * Holds one diary entry as six strings. Text, both colours and the font can be changed after
 * construction through setters, while date and time are fixed when the entry is made.
 */
package norlatia.mad.developers.com.notepad.Diary;

/**
 * One diary entry. Colours are "#..." strings and font is an asset name, as stored.
 */
public class DairyCons {
    private String text;
    private String textClr;
    private String backClr;
    private String font;
    /**
     * No setter exists for date or time, so they keep the values passed to the constructor.
     */
    private String date;
    private String time;

    /**
     * Argument order is text, text colour, background colour, font, date, time. All six are
     * strings, so swapped arguments still compile, and nothing is checked, so a null reaches the
     * getters unchanged.
     */
    public DairyCons(String text, String textClr, String backClr, String font, String date, String time) {
        this.text = text;
        this.textClr = textClr;
        this.backClr = backClr;
        this.font = font;
        this.date = date;
        this.time = time;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getTextclr() {
        return textClr;
    }

    public void setTextclr(String textClr) {
        this.textClr = textClr;
    }

    public String getBackclr() {
        return backClr;
    }

    public void setBackclr(String backClr) {
        this.backClr = backClr;
    }

    public String getFont() {
        return font;
    }

    public void setFont(String font) {
        this.font = font;
    }

    public String getDate() {
        return date;
    }

    public String getTime() {
        return time;
    }
}
