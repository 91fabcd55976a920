/*
 * Holds one saved to-do list: its title, done and pending counts, date and time. Only the two
 * counts have setters, so they are the only fields that can change after construction.
 */
package norlatia.mad.developers.com.notepad.ToDoList;

/**
 * One saved to-do list. doneTask and toBDoneTask are item counts kept as decimal strings.
 */
public class ToDoListCons {
    private String title;
    private String doneTask;
    private String toBDoneTask;
    private String date;
    private String time;

    public ToDoListCons(String title,String doneTask,String toBDoneTask,String date,String time){
        this.title=title;
        this.doneTask=doneTask;
        this.toBDoneTask=toBDoneTask;
        this.date=date;
        this.time=time;
    }

    public String getTitle() {
        return title;
    }

    public String getDoneTask() {
        return doneTask;
    }

    /**
     * Takes a string, so an int count must be converted first; String.valueOf(3) gives "3".
     */
    public void setDoneTask(String doneTask) {
        this.doneTask = doneTask;
    }

    public String getToBDoneTask() {
        return toBDoneTask;
    }

    /**
     * Same as setDoneTask. Nothing checks that the text is a number.
     */
    public void setToBDoneTask(String toBDoneTask) {
        this.toBDoneTask = toBDoneTask;
    }

    public String getDate() {
        return date;
    }

    public String getTime() {
        return time;
    }
}
