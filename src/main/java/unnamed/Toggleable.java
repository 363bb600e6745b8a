/*
 * Receives the name of a task whose trigger fired; TriggerTask calls it.
 */
package unnamed;

/**
 * 触发任务的回调：某个触发条件满足时，以任务名通知
 */
public interface Toggleable {

    void toggle(String taskName);
}
