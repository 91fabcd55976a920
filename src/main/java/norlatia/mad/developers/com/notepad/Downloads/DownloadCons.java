package norlatia.mad.developers.com.notepad.Downloads;

/**
 * One saved file: its name without ".txt", its size text such as "2kb", and its full path.
 */
public class DownloadCons {
    private String name;
    private String size;
    private String filePath;

    public DownloadCons(String name, String size, String filePath) {
        this.name = name;
        this.size = size;
        this.filePath = filePath;
    }

    public String getName() {
        return name;
    }

    public String getSize() {
        return size;
    }

    public String getFilePath() {
        return filePath;
    }
}
