// Stand-in for Google datatransport's event-store function (not in the build): a step run on the
// database, as app/dispatch2/MultiTask.apply implements it.
package store;

public interface DbFunction {
    Object apply(Object database);
}
