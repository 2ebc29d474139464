// Stand-in for the B4A UnRar library, on junrar 8.1.2.
package b4a.flm.unrar;

import com.github.junrar.Junrar;

import anywheresoftware.b4a.BA;

import java.io.File;

public class UnArchiverRar {
    private String password = "";

    public void DecryptRarWithString(String password) {
        this.password = password;
    }

    /** Extracts the whole archive into destDir before returning; errors are recorded and logged. */
    public void UnRar(BA ba, String archivePath, String destDir, String eventName) {
        try {
            File dest = new File(destDir);
            dest.mkdirs();
            if (password == null || password.isEmpty())
                Junrar.extract(new File(archivePath), dest);
            else
                Junrar.extract(new File(archivePath), dest, password);
        } catch (Exception e) {
            ba.setLastException(e);
            BA.Log("UnRar failed: " + e);
        }
    }
}
