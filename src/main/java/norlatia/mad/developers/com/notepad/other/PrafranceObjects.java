/*
 * Holds the name of the app's shared preference file, the keys used inside it, the folder names
 * for saved files, and a few marker values and flags. Every field is a public, non-final static,
 * so any class can read or reassign it, and a change is visible app-wide.
 */
package norlatia.mad.developers.com.notepad.other;

public class PrafranceObjects {

    /**
     * Name of the private SharedPreferences file opened by MainActivity and WallpaperHolder.
     */
    public static String myPrafrance = "MyPrafrance";

    //notes
    public static String noteCurrentDate="notecurrentdate";
    public static String noteCurrentTime="notecurrenttime";
    public static String noteTitle="notetitle";
    public static String note="note";
    public static String noteFont="notefont";
    public static String noteClr="noteClr";
    public static String noteBackClr="notebackclr";
    /**
     * Used as a folder name under NotePad/ by DownloadFile, and stored by MainActivity in
     * whichCatagriDownloadedFileOpen.
     */
    public static String notesDownloadPath="Notes";

    //todolist
    public static String todoListTitle="todolittitle";
    public static String todoListTime="todolisttime";
    public static String todoListDate="todoListdate";
    public static String todoListDoneTask="todoListDoneTask";
    public static String todoListToBDoneTask="todolisttobdonetask";
    /**
     * This folder name contains a space, so the folder created for it on storage does too.
     */
    public static String toDoListDownloadPath="Todo List";


    //remainder
    public static String remainderSelectedMints="remainderRemainingMints";
    public static String remainderSelectedHours="remainderRemainingHours";
    public static String remainderSelectedDays="remainderRemainingDays";
    public static String remainderSelectedyears="remainderRemainingyears";
    public static String remainderSelectedMonths="remainderRemainingmonths";
    public static String remainderCurrentDate="remainderCurrentDate";
    public static String remainderCurrentTime="remainderCurrentTime";
    public static String remainderTxt="remainderTxt";
    public static String remainderTxtClr="remainderTxtClr";
    public static String remainderTxtFont="remainderTxtFont";
    public static String remainderBackClr="remainderBackClr";
    public static String remainderIsSeen="remainderIsseen";
    public static String remainderSnoozeOn="remainderSnoozeOn";
    public static String remainderSnoozeTime="remainderSnoozeTime";
    /**
     * Holds the reminder background as a wallpaper list position in decimal string form.
     * WallpaperHolder writes it when Setting.isLockBcakClicked is false.
     */
    public static String remainderBackgroundWallPos="remainderbackgroundwallpos";
    /**
     * Preference keys are case-sensitive, so this mixed-case value only matches when it is read
     * through this field.
     */
    public static String remainderRingTonePos="remAINDERringtonepos";
    /**
     * The only field in this group with no initial value, so it is null until some code assigns
     * it.
     */
    public static String remainderInPutMode;


    //dairy
    public static String dairyText="dairytext";
    public static String dairyTextClr="dairytextclr";
    public static String dairyTextFont="dairytextFont";
    public static String dairyBackClr="dairybackclr";
    public static String dairyDate="dairydate";
    public static String dairyTime="dairyTime";
    public static String diarydownloadPath="Diary";


    //pins
    public static String PinNotesPos="pinnotespos";
    public static String PinTodoPos="pintodopos";

    //app password
    public static String password="password";
    public static String passwordType="passwordtype";
    public static String recoveryEmail="recoveryemail";
    public static String recoeryMobile="recoveryMobile";
    public static String recoveryLuckyNbr="recoveryluckynbr";
    public static String isNotePadLocked="isnotepadlocked";
    public static String isPasswordSet="ispasswordset";
    /**
     * Lock-screen counterpart of remainderBackgroundWallPos. WallpaperHolder writes the chosen
     * position here when Setting.isLockBcakClicked is true.
     */
    public static String lockBackgroundWallPos="lockbackgroundwallpos";

    //other
    public static String txtClr="txtclr";
    public static String backcr="backclr";
    public static String font="font";
    public static String txt="text";
    public static String isDonr="isdone";
    /**
     * MainActivity treats the app as locked only when the value stored under isNotePadLocked
     * equals this string.
     */
    public static String han="han";
    public static String na="na";
    public static String pandingRemainderOpen="pandingRemainderOpen";
    public static String add="add";
    public static String edit="edit";
    public static String checkActive="checkactive";
    /**
     * Values stored under passwordType: pin makes MainActivity open PinLock, and pattern makes it
     * open PatternLock.
     */
    public static String pin="pin";
    public static String pattern="pattern";
    /**
     * While this is false, a locked app sends MainActivity to a lock screen. It starts false each
     * time the class is loaded in a new process.
     */
    public static boolean mainActivityLockOver=false;

    //showcase
    public static String showCaseCatagries="showcasecatagries";
    public static String showCaseCreate="showcaseCreate";
    public static String showCaseSetting="showcaseSetting";
    public static String showCaseTile="showcasetitle";
    public static String showCaseText="showcaseText";
    public static String showCaseOption="showcaseOption";
    public static String showCasesave="showcaseSave";
    public static String showCasepinHead="showcasepinhead";
    public static String showCaseDel="showcasedel";
    public static String showCaseEdit="showcaseedit";
    public static String showCaseClickToSee="showcaseClicktosee";
    public static String showCaseAddListItem="showcaseaddlistitem";
    public static String showcasecheckbox="showcasecheckbox";
    /**
     * showCaseDate holds the text "showcasetime" and showCaseTime holds "showcasedate", so refer
     * to these keys by field and not by their text.
     */
    public static String showCaseDate="showcasetime";
    public static String showCaseTime="showcasedate";
    public static String showcaseRemainingTime="showcaseremainingtime";
    public static String showCaseSeeWallpaper="showcaseseewallpaper";
    public static String showcaseSelectWallpaper="showcaseSelectWallpaper";
    public static String showcaseSetRing="showcaseSetRing";
    public static String showcasePlayRing="showcasePlayRing";

}
