package model;

/**
 * An EPG listing. title is Base64 as the panel sends it; start and end are Unix timestamps.
 * Archive listings also carry the start and end date-times ("yyyy-MM-dd HH:mm:ss") and
 * catchUp, 1 when the programme can be replayed.
 */
public class EpgItem {

    public String title;
    public String start;
    public String end;
    public String startTime;
    public String endTime;
    public int catchUp;

    public EpgItem(String title, String start, String end) {
        this.title = title;
        this.start = start;
        this.end = end;
    }

    public EpgItem(String startTime, String endTime, String title, String start, String end, int catchUp) {
        this(title, start, end);
        this.startTime = startTime;
        this.endTime = endTime;
        this.catchUp = catchUp;
    }
}
