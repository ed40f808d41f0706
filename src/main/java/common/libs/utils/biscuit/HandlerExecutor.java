/*
 * Runs submitted Runnables one at a time, in submission order, on a dedicated background
 * HandlerThread at maximum priority. execute wraps each command in a Message for CompressHandler,
 * and its handleMessage runs the command on that thread's Looper.
 */
package common.libs.utils.biscuit;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

public class HandlerExecutor implements Executor {
    private static final String TAG = "HandlerExecutor";

    private final CompressHandler mCompressHandler;

    public HandlerExecutor(){
        HandlerThread handlerThread=new HandlerThread("HandlerExecutor");
        handlerThread.setPriority(Thread.MAX_PRIORITY);
        // The thread must be started before getLooper, which blocks until the thread's Looper
        // exists; nothing here quits it, so each instance keeps one thread alive.
        handlerThread.start();
        mCompressHandler=new CompressHandler(handlerThread.getLooper());
    }

    @Override
    public void execute(Runnable command) {
        // obtainMessage takes a Message from the shared pool already bound to this handler, so
        // sendToTarget queues it behind earlier commands.
        final Message message = mCompressHandler.obtainMessage();
        message.obj = command;
        message.sendToTarget();
    }

    private static class CompressHandler extends Handler{
        public CompressHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            Runnable command= (Runnable) msg.obj;
            command.run();
        }
    }
}
