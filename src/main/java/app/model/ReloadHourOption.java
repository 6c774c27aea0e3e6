package app.model;

/** An automatic reload interval: value in hours and its label. */
public class ReloadHourOption {

    public int value;
    public String text;

    public ReloadHourOption(int value, String text) {
        this.value = value;
        this.text = text;
    }
}
