package models;

/** The account as the panel returns it (user_info of player_api.php). */
public class ItemInfo {

    public String username;
    public String password;
    public String message;
    public String auth;
    public String status;
    public String expDate;
    public String isTrial;
    public String activeCons;
    public String createdAt;
    public String maxConnections;
}
