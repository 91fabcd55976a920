/*
 * Holds one to-do entry as five strings: text, background color, text color, font asset name and a
 * done flag.
 */
package norlatia.mad.developers.com.notepad.ToDoList.AddTodoList;

public class AddTodoListCons {
    private String text;
    private String backClr;
    private String textClr;
    private String font;
    private String isDone;

    /**
     * All five parameters are Strings, so arguments passed in the wrong order still compile.
     * Callers copy an entry by passing every getter back in this order and changing one value.
     */
    public AddTodoListCons(String text,String backClr,String textClr,String font,String isDone){
        this.text=text;
        this.backClr=backClr;
        this.textClr=textClr;
        this.font=font;
        this.isDone=isDone;

    }

    public String isDone() {
        return isDone;
    }

    public void setDone(String done) {
        isDone = done;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getBackClr() {
        return backClr;
    }

    public void setBackClr(String backClr) {
        this.backClr = backClr;
    }

    public String getTextClr() {
        return textClr;
    }

    public void setTextClr(String textClr) {
        this.textClr = textClr;
    }

    public String getFont() {
        return font;
    }

    public void setFont(String font) {
        this.font = font;
    }
}
