/*
 * Static helpers that copy a file, write a Bitmap as PNG or raw bytes to a path, read a Bitmap
 * back, and Java-serialize one object into or out of the app's private files area. Failures mostly
 * come back as return values instead of exceptions: -1 from copyFile, false from saveBitmap and
 * saveBytes, and null from loadBitmap and loadObject. Callers must check these results. saveObject
 * returns nothing, so a failed write there shows only as a printed stack trace.
 */
package com.altetia.hodormobile.domain.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;

public class FileUtils {

    /**
     * Copies in 1 KB chunks and returns 0 on success or -1 on any exception, including a missing
     * source file or an unwritable target.
     */
    public static int copyFile(String fromFile, File toFile) {
        try {
            InputStream in = new FileInputStream(fromFile);
            OutputStream out = new FileOutputStream(toFile);
            byte[] buffer = new byte[1024];
            int count;
            // read returns -1 at end of file, which ends the loop; each partial chunk is written
            // with its real count.
            while ((count = in.read(buffer)) > 0) {
                out.write(buffer, 0, count);
            }
            in.close();
            out.close();
            return 0;
        } catch (Exception ex) {
            return -1;
        }
    }

    /**
     * Deletes any existing file, then writes the bitmap as PNG through a buffered stream. Returns
     * true once flushed and closed, and false after printing an IOException such as an unwritable
     * path.
     */
    public static boolean saveBitmap(Bitmap bitmap, String filePath) {
        File file = new File(filePath);
        if(file.exists()){
            file.delete();
        }
        FileOutputStream out;
        try{
            out = new FileOutputStream(filePath);
            BufferedOutputStream bos = new BufferedOutputStream(out);
            // PNG is lossless, so the quality value 100 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
            bos.flush();
            bos.close();
            return true;
        }catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }
    /**
     * Same delete-then-write pattern as saveBitmap, but writes the array unchanged. A null array
     * throws NullPointerException from write, which is not caught because only IOException is
     * handled.
     */
    public static boolean saveBytes(byte[] bytes, String filePath) {
        File file = new File(filePath);
        if(file.exists()){
            file.delete();
        }
        FileOutputStream out;
        try{
            out = new FileOutputStream(filePath);
            BufferedOutputStream bos = new BufferedOutputStream(out);
            bos.write(bytes);
            bos.flush();
            bos.close();
            return true;
        }catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * try-with-resources closes the stream on every path. A missing file is a
     * FileNotFoundException, which is an IOException, so it yields null; undecodable data also
     * yields null, from decodeStream.
     */
    public static Bitmap loadBitmap(String filePath) {
        try (FileInputStream in = new FileInputStream(filePath)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Writes to a file named objectname in the app's private files directory, replacing earlier
     * contents. IOExceptions, including a non-Serializable object, are printed and swallowed
     * despite the throws clause; only other exceptions reach the caller.
     */
    public static void saveObject(Context context, Object object, String objectname) throws Exception {

        FileOutputStream outStream = null;
        ObjectOutputStream objOutStream = null;
        try {
            //1.打开文件输出流
            outStream = context.openFileOutput(objectname,
                    Context.MODE_PRIVATE);

            //2.建立ObjectOutputStream对象
            objOutStream = new ObjectOutputStream(outStream);

            //3.把对象写入到输出流
            objOutStream.writeObject(object);

            //4.同步将缓冲区数据写回到文件中
            outStream.getFD().sync();

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            //5.关闭输出流
            if (objOutStream!= null) {
                try {
                    // Closing the ObjectOutputStream also closes the underlying file stream.
                    objOutStream.close();
                } catch (IOException e) {
                }
            }
        }
    }

    /**
     * Reads back one object stored by saveObject under the same name; the caller must cast the
     * result. Returns null silently when the file does not exist, and returns null after printing
     * a stack trace when reading fails or the class is unknown.
     */
    public static Object loadObject(Context context, String objectname) {

        FileInputStream inStream = null;
        ObjectInputStream objInStream = null;
        Object object = null;
        try {
            //1.打开文件输入流
            inStream = context.getApplicationContext().openFileInput(objectname);

            //2.建立ObjectInputStream对象
            objInStream = new ObjectInputStream(inStream);

            //3.读出对象
            object = objInStream.readObject();

        } catch (FileNotFoundException e) {
        } catch (IOException e) {
            e.printStackTrace();

        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } finally {

            //4.关闭输入流
            if (objInStream != null) {
                try {
                    objInStream.close();
                } catch (IOException e) {

                }
            }
        }
        return object;
    }
}
