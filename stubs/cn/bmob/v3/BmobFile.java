// Stand-in for the Bmob cloud SDK's BmobFile: a file column; a url without a scheme names a file in the store folder (not the real library).
package cn.bmob.v3;

import java.io.File;

import cn.bmob.v3.exception.BmobException;

public class BmobFile {
    private String filename;
    private String url;

    public String getUrl() {
        if (url == null || url.contains("://")) {
            return url;
        }
        try {
            return "file://" + new File(Store.folder(), url).getAbsolutePath();
        } catch (BmobException e) {
            return url;
        }
    }

    public String getFileUrl() {
        return getUrl();
    }
}
