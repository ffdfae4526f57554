// Stand-in for the editor SDK: undo and redo of the operations recorded on the editor's timeline,
// as copies of the timeline before each one.
package com.huawei.hms.videoeditor.sdk.history;

import com.huawei.hms.videoeditor.sdk.HVETimeLine;
import com.huawei.hms.videoeditor.sdk.HuaweiVideoEditor;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayDeque;
import java.util.Deque;

public final class HistoryManager {
    private final HuaweiVideoEditor editor;
    private final Deque<Entry> undoStack = new ArrayDeque<>();
    private final Deque<Entry> redoStack = new ArrayDeque<>();

    public HistoryManager(HuaweiVideoEditor editor) {
        this.editor = editor;
    }

    /** Called before an operation changes the timeline; messageId names the operation. */
    public void record(int messageId, String message) {
        undoStack.push(new Entry(copy(editor.getTimeLine()), messageId, message));
        redoStack.clear();
    }

    public void undo(HistoryCallback callback) {
        move(undoStack, redoStack, callback);
    }

    public void redo(HistoryCallback callback) {
        move(redoStack, undoStack, callback);
    }

    private void move(Deque<Entry> from, Deque<Entry> to, HistoryCallback callback) {
        Entry entry = from.poll();
        if (entry == null) {
            callback.onFailed();
            return;
        }
        to.push(new Entry(copy(editor.getTimeLine()), entry.messageId, entry.message));
        editor.setTimeLine(entry.timeLine);
        callback.success(entry.messageId, entry.message);
    }

    private static HVETimeLine copy(HVETimeLine timeLine) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            new ObjectOutputStream(bytes).writeObject(timeLine);
            return (HVETimeLine) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
        } catch (IOException | ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static final class Entry {
        final HVETimeLine timeLine;
        final int messageId;
        final String message;

        Entry(HVETimeLine timeLine, int messageId, String message) {
            this.timeLine = timeLine;
            this.messageId = messageId;
            this.message = message;
        }
    }
}
