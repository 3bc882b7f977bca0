package com.sytalor.library.internal;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * A profiling task: {@link #RunImpl()} collects its message, {@link #SerializeToProtoBinaryStream}
 * turns it into the bytes that are sent, {@link #Interrupt()} stops it.
 */
public abstract class InterruptibleTask
{
    private volatile boolean interrupted = false;

    public void Interrupt() throws InterruptedException
    {
        interrupted = true;
    }

    public boolean IsInterrupted()
    {
        return interrupted;
    }

    /**
     * Runs the task and serialises its message; an interrupted task yields nothing.
     */
    public byte[] Run()
    {
        if (interrupted)
            return null;
        return SerializeToProtoBinaryStream(RunImpl());
    }

    public abstract MessageLiteOrBuilder RunImpl();

    public abstract byte[] SerializeToProtoBinaryStream(MessageLiteOrBuilder message);
}
