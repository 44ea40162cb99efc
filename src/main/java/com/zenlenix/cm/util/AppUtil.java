/*
 * Device and storage helpers. Objects are saved with Java serialization in a "cm" folder chosen by
 * getStorageDir: external storage when it is mounted, the app's files dir otherwise. saveObject
 * and loadObject share that folder and are synchronized on the class, so a save and a load never
 * interleave. loadObject resolves only java.lang and java.util classes and primitive arrays, so
 * stored values must be built from those types, like the HashMap used by loadUserConfig.
 * registerUser posts a JSON body through HttpPoster.
 */
package com.zenlenix.cm.util;

import android.content.Context;
import android.os.Environment;
import android.telephony.TelephonyManager;

import com.zenlenix.cm.net.HttpPoster;

import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public final class AppUtil {

    public static String getDeviceId(Context context) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return manager.getDeviceId();
    }


    public static boolean isPackageInstalled(Context context, String packageName) {
    	boolean isInstalled = false;
        try {
            // getPackageInfo throws for a package that is not installed. The empty catch turns
            // that, and any other failure, into false.
            if (context.getPackageManager().getPackageInfo(packageName, 0) != null) {
                isInstalled = true;
            }
        } catch (Exception e) {

        }
        return isInstalled;
    }
    public static synchronized boolean saveObject(Context context, String fileName, Object object) {
        boolean result = false;
        String dir = getStorageDir(context);
        FileOutputStream fileOutputStream = null;
        try {
            // The result of mkdirs is ignored. If the folder cannot be made, opening the file
            // below throws and the method returns false.
            new File(dir).mkdirs();
            File file = new File(dir, fileName);
            fileOutputStream = new FileOutputStream(file);
            ObjectOutputStream objectOutputStream = new ObjectOutputStream(fileOutputStream);
            // A non-Serializable object makes writeObject throw, which is caught, so the method
            // returns false.
            objectOutputStream.writeObject(object);
            objectOutputStream.flush();
            objectOutputStream.close();
            result = true;
        } catch (IOException e) {
            try {
                if (fileOutputStream != null) {
                    fileOutputStream.close();
                }
            } catch (IOException e1) {
                e1.printStackTrace();
            }
        } catch (Exception e) {
            try {
                if (fileOutputStream != null) {
                    fileOutputStream.close();
                }
            } catch (IOException e1) {
                e1.printStackTrace();
            }
        }
        finally {
            // The finally block closes the file stream on every path. Closing an already-closed
            // FileOutputStream has no effect.
            try {
                if (fileOutputStream != null) {
                    fileOutputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return result;
    }
    public static boolean registerUser(String userToken,String gameName,String userImei)
    {
        // This starts true, so the result reports only whether building the JSON and the POST
        // finished without throwing. The response body is discarded.
        boolean success = true;
        try {
        JSONObject json = new JSONObject();
        json.put("game_name",gameName);
        json.put("user_token",userToken);
        json.put("user_imei",userImei);
        Logger.log("===> JSON String: "+json.toString());
        // HttpPoster.post throws on any connection or read failure, including error status codes
        // that make getInputStream fail. That lands in the generic catch below.
        HttpPoster.post(Settings.registrationUrl, json.toString());
        }catch (JSONException ex)
            {
                success = false;
                Logger.logException(ex);
            }
        catch(Exception ex)
        {
            success = false;
            Logger.logException(ex);
        }

        return success;
    }
    public static synchronized Object loadObject(Context context, String fileName) {
        Object object = null;
        String dir = getStorageDir(context);
        FileInputStream fileInputStream = null;
        ObjectInputStream objectInputStream = null;
        try {
            File file = new File(dir, fileName);
            fileInputStream = new FileInputStream(file);
            // Creating the ObjectInputStream reads the stream header. An empty or truncated file
            // therefore throws here and is caught by the outer catch, and the method returns null.
            objectInputStream = openObjectStream(fileInputStream);

            // The inner catches turn NullPointerException and EOFException into a plain Exception
            // that the outer catch swallows. So every read failure, including a missing file, ends
            // with null being returned.
            try {
                object = objectInputStream.readObject();
            } catch (NullPointerException e) {
                throw new Exception(e.getMessage());
            } catch (EOFException e) {
                throw new Exception(e.getMessage());
            } catch (FileNotFoundException e) {
                Logger.logException(e);
            }
        } catch (FileNotFoundException e) {

        } catch (Exception e) {
        }
        finally {
            try {
                // Closing the ObjectInputStream also closes the file stream beneath it, so the
                // second close that follows does nothing.
                if (objectInputStream != null) {
                    objectInputStream.close();
                }
                if (fileInputStream != null) {
                    fileInputStream.close();
                }
            } catch (IOException e) {

            }
        }


        return object;
    }

    private static ObjectInputStream openObjectStream(FileInputStream fileInputStream) throws IOException {
        return new ObjectInputStream(fileInputStream) {
            // Rejects every class outside java.lang and java.util before it is loaded. Reading a
            // stored file can therefore only create objects of those core types.
            @Override
            protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
                String name = desc.getName();
                int dims = 0;
                // An array class name carries one '[' per dimension. For example,
                // "[[Ljava.lang.String;" gives dims 2 and element "Ljava.lang.String;", which the
                // code below reduces to "java.lang.String".
                while (dims < name.length() && name.charAt(dims) == '[') {
                    dims++;
                }
                String element = name.substring(dims);
                // A single letter after the brackets is a primitive array code, such as "[I" for
                // int[], and is always allowed.
                boolean primitiveArray = dims > 0 && element.length() == 1;
                if (dims > 0 && element.startsWith("L") && element.endsWith(";")) {
                    element = element.substring(1, element.length() - 1);
                }
                // A plain name is checked as it is: "java.util.HashMap" passes, and a class from
                // any other package throws InvalidClassException. loadObject catches that and
                // returns null.
                if (!primitiveArray && !element.startsWith("java.lang.") && !element.startsWith("java.util.")) {
                    throw new InvalidClassException(name, "Unsupported class in stored object");
                }
                return super.resolveClass(desc);
            }
        };
    }


    public static String getStorageDir(Context context) {
        String storageDir = "";
        // The path is recomputed on every call. Files saved while external storage was mounted are
        // looked up elsewhere once it is not, because the path then points at the files dir.
        String storageState = Environment.getExternalStorageState();
        if (storageState.equals(Environment.MEDIA_MOUNTED)) {
            storageDir = Environment.getExternalStorageDirectory() + "/cm";
        } else {
            storageDir = context.getFilesDir() + "/cm";
        }
        return storageDir;
    }
    /**
     * The returned map always holds the seven keys below. A missing or unreadable user.cfg starts
     * with the three time stamps at 0L.
     */
    public static HashMap loadUserConfig(Context context) {
        HashMap cfg = (HashMap) loadObject(context, "user.cfg");
        if (cfg == null) {
            cfg = new HashMap();
            cfg.put("last_display_time", 0L);
            cfg.put("last_download_time", 0L);
            cfg.put("user_config_update_time", 0L);
        }
        // The four count keys are reset to 0 on every load, whatever the stored file held. The map
        // is not saved back here.
        cfg.put("max_ad_count", 0);
        cfg.put("max_wifi_ad_count", 0);
        cfg.put("max_boot_ad_count", 0);
        cfg.put("max_pkg_install_count", 0);
        // Putting a key back with its own value leaves it unchanged. A stored map that lacked one
        // of these keys ends up with that key mapped to null.
        cfg.put("last_display_time", cfg.get("last_display_time"));
        cfg.put("last_download_time", cfg.get("last_download_time"));
        cfg.put("user_config_update_time", cfg.get("user_config_update_time"));

        return cfg;
    }
}
