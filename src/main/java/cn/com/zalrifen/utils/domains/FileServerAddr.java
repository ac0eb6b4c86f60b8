package cn.com.zalrifen.utils.domains;

/**
 * Reply of the web service naming the file server (pictures, uploads). Posted sticky on the
 * EventBus once known.
 */
public class FileServerAddr extends JustForResultCode {

    private String IpAddress;

    public String getIpAddress() {
        return IpAddress;
    }
}
