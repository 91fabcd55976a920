/*
 * Writes text files into folders under NotePad on external storage and reads them back. download
 * saves one .txt file into a category folder. downloadedFilesData rebuilds a caller's list of
 * DownloadCons entries for a folder, each holding a name without its extension, a readable size
 * and a path. donwloadedFileText returns one file's contents.
 */
package norlatia.mad.developers.com.notepad.other;

import android.content.Context;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

import norlatia.mad.developers.com.notepad.Downloads.DownloadCons;

public class DownloadFile {

    public void download(Context context,String filePath,String fileTitle,String fileText)
    {
        // The target is <external storage>/NotePad/<filePath>. mkdirs also creates NotePad itself
        // if it is missing.
        File root = new File(Environment.getExternalStorageDirectory() + "/NotePad", filePath);

        if (!root.exists()) {
            root.mkdirs();
        }

        File file = new File(root,fileTitle+ ".txt");
        FileWriter fileWriter = null;
        try {
            // FileWriter opens without append mode, so saving a title that already exists
            // overwrites that file. The toast is inside the try, so it appears only when the write
            // succeeds.
            fileWriter = new FileWriter(file);
            fileWriter.append(fileText);
            fileWriter.flush();
            fileWriter.close();
            Toast.makeText(context, "saved", Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    public void downloadedFilesData(ArrayList<DownloadCons> fileNames,String dirctryName)
    {
        // The list is cleared first, so afterwards it holds only this folder's files, or stays
        // empty when the folder does not exist.
        fileNames.clear();
        File file=new File(Environment.getExternalStorageDirectory()+"/NotePad",dirctryName);

        if (file.exists()) {

            for(int i=0;i<file.listFiles().length;i++)
            {
                String name=file.listFiles()[i].getName();
                // Removing the last four characters drops the ".txt" added by download; for
                // example, "Shopping.txt" becomes "Shopping".
                DownloadCons downloadCons=new DownloadCons(name.substring(0,name.length()-4),getDownloadedFileSize(file.listFiles()[i].length()),file.listFiles()[i].getPath());
                fileNames.add(downloadCons);
            }

        }

    }

    /**
     * Uses integer division, with 1024 for the kb step and 1000 for each step after it. For
     * example, 512 gives "512b", and 5,000,000 bytes gives 4882 kb and then "4mb".
     */
    private String getDownloadedFileSize(long bytes)
    {
        long kb=1024;
        String data=bytes+"b";

        if(bytes>=kb)
        {
            data=bytes/kb+"kb";
            if(bytes/kb>=1000)
            {
                data=((bytes/kb)/1000)+"mb";
                if(((bytes/kb)/1000)>=1000)
                    data=(((bytes/kb)/1000)/1000)+"gb";
            }
        }

        return data;
    }

    public String donwloadedFileText(Context context,String fileName)
    {
        StringBuilder text = new StringBuilder();
        try{
            FileInputStream fIS=new FileInputStream(new File(fileName));
            InputStreamReader iSR=new InputStreamReader(fIS,"UTF-8");
            BufferedReader br = new BufferedReader(iSR);

            String line;
            while ((line = br.readLine()) != null) {
                // readLine strips line endings, so "\n" is added back after every line; "a\r\nb"
                // is returned as "a\nb\n". If reading fails, the error is logged and the text read
                // so far is returned.
                text.append(line+"\n");
            }
            br.close();
        }
        catch (IOException e) {
            Log.e("Error!","Error occured while reading text file from Internal Storage!");
        }
        return text.toString();
    }


}
