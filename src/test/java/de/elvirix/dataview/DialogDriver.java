package de.elvirix.dataview;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Test helper: works the program's windows as a user would, from the test
 * thread, while the program runs its jobs on the event thread.
 */
public class DialogDriver {

    /**
     * Milliseconds each wait polls before failing, 20 s.
     */
    private static final long TIMEOUT = 20000;

    /** waits for a showing window of the type and returns it */
    public static <T extends Window> T await(Class<T> type) throws InterruptedException {
        // Polls every 50 ms from the test thread and returns the first showing window of the type;
        // fails with an AssertionError after TIMEOUT.
        long end = System.currentTimeMillis() + TIMEOUT;
        while (System.currentTimeMillis() < end) {
            for (Window window : Window.getWindows()) {
                if (type.isInstance(window) && window.isShowing()) {
                    return type.cast(window);
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no " + type.getSimpleName() + " shown");
    }

    /** waits until no window of the type is showing any more */
    public static void awaitClosed(Class<? extends Window> type) throws InterruptedException {
        // A disposed window no longer counts as showing, so this returns as soon as every match is
        // disposed or hidden.
        long end = System.currentTimeMillis() + TIMEOUT;
        while (System.currentTimeMillis() < end) {
            boolean showing = false;
            for (Window window : Window.getWindows()) {
                showing |= type.isInstance(window) && window.isShowing();
            }
            if (!showing) {
                return;
            }
            Thread.sleep(50);
        }
        throw new AssertionError(type.getSimpleName() + " still shown");
    }

    /** the components of the type inside the container, in the order of the tree */
    public static <T extends Component> List<T> findAll(Container container, Class<T> type) {
        // Depth first: a matching component comes before its children, and the children of a match
        // are searched too.
        List<T> found = new ArrayList<T>();
        for (Component c : container.getComponents()) {
            if (type.isInstance(c)) {
                found.add(type.cast(c));
            }
            if (c instanceof Container) {
                found.addAll(findAll((Container) c, type));
            }
        }
        return found;
    }

    /**
     * The first match in tree order. Fails with an AssertionError if there is none.
     */
    public static <T extends Component> T find(Container container, Class<T> type) {
        List<T> found = findAll(container, type);
        if (found.isEmpty()) {
            throw new AssertionError("no " + type.getSimpleName() + " in " + container.getClass().getSimpleName());
        }
        return found.get(0);
    }

    /** clicks the button with the text on the event thread, as a user would; does not wait for what it starts */
    public static void click(Container container, String text) {
        for (final AbstractButton button : findAll(container, AbstractButton.class)) {
            if (text.equals(button.getText())) {
                // invokeLater keeps the test thread free: a modal dialog opened by the button
                // blocks the event thread, not the test. Only the first button with exactly this
                // text is clicked.
                SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        button.doClick();
                    }
                });
                return;
            }
        }
        throw new AssertionError("no button " + text + " in " + container.getClass().getSimpleName());
    }

    /** answers the next message or question of the program (JOptionPane.OK_OPTION, YES_OPTION, ...) */
    public static String answer(final int option) throws InterruptedException {
        long end = System.currentTimeMillis() + TIMEOUT;
        while (System.currentTimeMillis() < end) {
            for (Window window : Window.getWindows()) {
                List<JOptionPane> panes = findAll(window, JOptionPane.class);
                // a pane that holds an answer already is closing
                if (window.isShowing() && !panes.isEmpty() && !(panes.get(0).getValue() instanceof Integer)) {
                    final JOptionPane pane = panes.get(0);
                    // Setting the value makes the pane's dialog close. The message is returned
                    // before this has run.
                    SwingUtilities.invokeLater(new Runnable() {
                        public void run() {
                            pane.setValue(option);
                        }
                    });
                    return String.valueOf(pane.getMessage());
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no message shown");
    }

    /** runs the action on the event thread (after the events queued before it) and waits for it */
    public static void onEdt(Runnable action) throws Exception {
        // invokeAndWait throws when called from the event thread, so this is for the test thread
        // only.
        SwingUtilities.invokeAndWait(action);
    }
}
