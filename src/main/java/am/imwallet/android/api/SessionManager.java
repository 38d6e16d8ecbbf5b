/*
 * Holds the current Session in one static field shared across the process. On init it also
 * serialises the logged-in Account to a file in the app cache directory. getSession returns null
 * before init and after destroy.
 */
package am.imwallet.android.api;

import am.imwallet.android.data.Account;
import am.imwallet.android.data.Session;
import am.imwallet.android.util.Helper;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;

public class SessionManager
{
    private static Session session;

    public static void destroy()
    {
        session = null;
    }

    public static Session getSession()
    {
        return session;
    }



    /**
     * The session is replaced before the file is written, so it stays set even when writing fails.
     * Any exception while writing is caught and printed. acc must be Serializable, or writeObject
     * throws inside the try.
     */
    public static void init(Account acc, Context context)
    {
        session = new Session(acc);

        File file = new File(context.getCacheDir(), "logged_account.dat");

        Helper.createFile(file);

        try {
            ObjectOutputStream os =  new ObjectOutputStream(new FileOutputStream(file));
            os.writeObject(acc);
            os.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
