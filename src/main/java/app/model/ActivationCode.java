package app.model;

/** The account an activation code stands for. */
public class ActivationCode {

    public String url;
    public String username;
    public String password;
}
