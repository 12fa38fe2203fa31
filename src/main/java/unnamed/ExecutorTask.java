/*
 * For opcode 0 it hands a new opcode-1 task to the owner's host executor; any other opcode makes
 * the owner dispatch event 5, so an opcode-0 task ends with event 5 dispatched on that executor.
 */
package unnamed;

public final class ExecutorTask implements Runnable {
    public final int opcode;
    public final TaskOwner owner;

    public ExecutorTask(TaskOwner owner, int opcode) {
        this.opcode = opcode;
        this.owner = owner;
    }

    @Override
    public final void run() {

TaskOwner tO = owner;
        switch (opcode) {
            case 0:
                tO.host.getExecutor().execute(new ExecutorTask(tO, 1));
                break;

            default:
                tO.dispatchEvent(5);
        }
    }
}
