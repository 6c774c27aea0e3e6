package models;

/** An OpenVPN profile: its .ovpn file and credentials. */
public class VpnProfile {

    public String configPath;
    public String username;
    public String password;
}
