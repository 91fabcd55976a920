/*
 * Holds one reminder as shown in the pending list: the time left split into month, week, day, hour
 * and minute parts, the date and time it was created, its text with text colour, font and
 * background colour, and its seen and snooze flags. Every value is a String. RemainderListData
 * fills the time-left parts from numbers and parses them back with Integer.parseInt to sort, so
 * they must stay decimal integers. RemainderHolder matches the creation date, time and text to
 * find the reminder's index in stored preferences, and it checks the snooze flag before allowing
 * delete or edit.
 */
package norlatia.mad.developers.com.notepad.Remainder;

public class RemainderCons {
    /**
     * Time-left parts as decimal strings. Each is compared as an int while sorting, so a
     * non-numeric value makes Integer.parseInt throw there.
     */
    private String remainingMonth;
    private String remainingWeek;
    private String remainingDay;
    private String remainingHour;
    private String remainingMint;
    private String date;
    private String time;
    private String txt;
    private String txtClr;
    private String txtFont;
    private String backClr;
    private String remainderIsSeen;
    /**
     * RemainderHolder compares this with String.matches against PrafranceObjects.na. Only a full
     * match enables delete and edit, and a null value throws at that check.
     */
    private String isSnoozeOn;

    /**
     * Arguments follow the field order, with the five time-left parts first from largest unit to
     * smallest. RemainderListData passes them by position, so reordering these parameters would
     * swap values without any compile error.
     */
    public RemainderCons(String remainingMonth, String remainingWeek, String remainingDay, String remainingHour, String remainingMint, String date, String time, String txt, String txtClr, String txtFont, String backClr, String remainderIsSeen, String isSnoozeOn) {
        this.remainingMonth = remainingMonth;
        this.remainingWeek = remainingWeek;
        this.remainingDay = remainingDay;
        this.remainingHour = remainingHour;
        this.remainingMint = remainingMint;
        this.date = date;
        this.time = time;
        this.txt = txt;
        this.txtClr = txtClr;
        this.txtFont = txtFont;
        this.backClr = backClr;
        this.remainderIsSeen=remainderIsSeen;
        this.isSnoozeOn=isSnoozeOn;
    }

    public String getIsSnoozeOn() {
        return isSnoozeOn;
    }

    public void setIsSnoozeOn(String isSnoozeOn) {
        this.isSnoozeOn = isSnoozeOn;
    }

    public String getRemainderIsSeen() {
        return remainderIsSeen;
    }

    public void setRemainderIsSeen(String remainderIsSeen) {
        this.remainderIsSeen = remainderIsSeen;
    }

    public String getRemainingMonth() {
        return remainingMonth;
    }

    public void setRemainingMonth(String remainingMonth) {
        this.remainingMonth = remainingMonth;
    }

    public String getRemainingWeek() {
        return remainingWeek;
    }

    public void setRemainingWeek(String remainingWeek) {
        this.remainingWeek = remainingWeek;
    }

    public String getRemainingDay() {
        return remainingDay;
    }

    public void setRemainingDay(String remainingDay) {
        this.remainingDay = remainingDay;
    }

    public String getRemainingHour() {
        return remainingHour;
    }

    public void setRemainingHour(String remainingHour) {
        this.remainingHour = remainingHour;
    }

    public String getRemainingMint() {
        return remainingMint;
    }

    public void setRemainingMint(String remainingMint) {
        this.remainingMint = remainingMint;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTxt() {
        return txt;
    }

    public void setTxt(String txt) {
        this.txt = txt;
    }

    public String getTxtClr() {
        return txtClr;
    }

    public void setTxtClr(String txtClr) {
        this.txtClr = txtClr;
    }

    public String getTxtFont() {
        return txtFont;
    }

    public void setTxtFont(String txtFont) {
        this.txtFont = txtFont;
    }

    public String getBackClr() {
        return backClr;
    }

    public void setBackClr(String backClr) {
        this.backClr = backClr;
    }
}
