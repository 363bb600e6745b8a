/*
 * Package-private contract for a task that has a timestamp and start and stop controls.
 */
package unnamed;

interface TimedTask {
    long getTimestamp();
    void start();
    void stop();
}
