// Stand-in for the future WorkManager's WorkerWrapper lambda waits on (app/dispatch/TaskRunner
// kind 3).
package future;

public class ResultFuture {
}
