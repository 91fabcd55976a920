/*
 * Holds one note as seven strings, all set in the constructor and read through getters. There are
 * no setters, so a NotesCons never changes after it is built.
 */
package norlatia.mad.developers.com.notepad.Notes;

/**
 * One note as read from the seven stored arrays. Colours are Color.parseColor strings and font is
 * an asset path.
 */
public class NotesCons {
    private String title;
    private String note;
    private String date;
    private String time;
    private String clr;
    private String font;
    private String backClr;

    /**
     * All seven parameters are strings, so a swapped pair compiles silently. Keep the order title,
     * note, date, time, text colour, font, background colour.
     */
    public NotesCons(String title,String note,String date,String time,String clr,String font,String backClr){
        this.title=title;
        this.note=note;
        this.date=date;
        this.time=time;
        this.clr=clr;
        this.font=font;
        this.backClr=backClr;
    }

    public String getTitle() {
        return title;
    }

    public String getNote() {
        return note;
    }

    public String getDate() {
        return date;
    }

    public String getTime() {
        return time;
    }

    public String getClr() {
        return clr;
    }

    public String getFont() {
        return font;
    }

    public String getBackClr() {
        return backClr;
    }
}
