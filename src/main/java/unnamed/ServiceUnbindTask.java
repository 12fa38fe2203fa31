package unnamed;

/**
 * Task that tears down a service binding.
 *
 * Mode 0: the target wraps a ServiceBinding; the death recipient is unlinked
 *         from the remote binder and the binder/bound state is reset.
 * Other modes: the target is a ServiceBinding; under its lock one reference
 *         is released, and once none remain the service is unbound.
 */
public final class ServiceUnbindTask extends RemoteTask
{
    public final int mode;
    public final Object target;

    public ServiceUnbindTask(Object target, int mode)
    {
        this.mode   = mode;
        this.target = target;
    }

    @Override
    public final void run()
    {
        switch (mode)
        {
            case 0:
            {
                IpcBinder adapter = (IpcBinder) target;
                ServiceBinding binding = (ServiceBinding) adapter.owner;

                binding.logger.log("unlinkToDeath");

                // Unlink the death recipient from the underlying binder
                ((IpcDuplexBinder) binding.binder).binder.unlinkToDeath(binding.deathRecipient, 0);

                binding.binder = null;
                binding.bound = false;
                return;
            }
            default:
            {
                final Object lock = ((ServiceBinding) target).lock;

                synchronized (lock)
                {
                    if (((ServiceBinding) target).refCount.get() <= 0
                            || ((ServiceBinding) target).refCount.decrementAndGet() <= 0)
                    {
                        // Unbind from the service
                        if (((ServiceBinding) target).binder != null)
                        {
                            ((ServiceBinding) target).logger.log("Unbind from service.");
                            ((ServiceBinding) target).context.unbindService(((ServiceBinding) target).connection);
                            ((ServiceBinding) target).bound      = false;
                            ((ServiceBinding) target).binder     = null;
                            ((ServiceBinding) target).connection = null;
                        }

                        ((ServiceBinding) target).cleanup();
                    }
                    else
                    {
                        ((ServiceBinding) target).logger.log("Leaving the connection open for other ongoing calls.");
                    }
                }
                return;
            }
        }
    }
}
