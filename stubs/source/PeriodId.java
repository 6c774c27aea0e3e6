// Stand-in for the media period id that app/dispatch2's analytics lambdas pass around (they use
// it only as a key).
package source;

public class PeriodId {
}
