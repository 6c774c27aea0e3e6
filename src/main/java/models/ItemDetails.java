package models;

/** The panel's server as it returns it (server_info of player_api.php). */
public class ItemDetails {

    public String url;
    public String port;
    public String httpsPort;
    public String serverProtocol;
    public String rtmpPort;
    public String timezone;
    public String timestampNow;
    public String timeNow;
}
