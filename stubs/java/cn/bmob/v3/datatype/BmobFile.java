/*
 * Stand-in for Bmob's BmobFile: a stored file's url. A url without a scheme is relative to the
 * "bmob.server" setting, the address this machine serves the backend's files at.
 */
package cn.bmob.v3.datatype;

import java.io.Serializable;

public class BmobFile implements Serializable {
    private String url;

    public String getUrl() {
        if (url == null || url.contains(":")) {
            return url;
        }
        return System.getProperty("bmob.server", "http://localhost:8080/") + url;
    }
}
