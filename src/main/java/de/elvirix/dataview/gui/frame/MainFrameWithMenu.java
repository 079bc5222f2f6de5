/*
 * Builds the application's main window: a toolbar row of icon buttons and a menu bar above a
 * content area that hosts whatever panel the constructor is given. Every button and menu item is
 * turned into an integer event code and broadcast to the MainFrameListener objects kept in one
 * static list, which all instances of this frame share. Most broadcasts go through
 * notifyMainFrameListener, which queues delivery on the Swing event thread and returns at once.
 * Window closing and the quit menu item instead deliver code 9 directly before the process ends.
 * Listeners may register before or after a frame is built, because the list is static and is only
 * read when an event fires.
 */
package de.elvirix.dataview.gui.frame;

import de.elvirix.dataview.gui.listener.MainFrameListener;
import de.elvirix.dataview.handler.PropertiesHandler;
import de.elvirix.dataview.resource.language.Language;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

public class MainFrameWithMenu extends javax.swing.JFrame
{

	// Listeners
	private static ArrayList<MainFrameListener> MAIN_FRAME_LISTENER = new ArrayList<MainFrameListener>();

	/**
	 * Appends the listener to the shared list without any check. Callers should pass a non-null
	 * listener, because every dispatch loop calls fireMainFrameEvent on each entry in turn.
	 */
	public static void addMainFrameListener(MainFrameListener listener)
	{
		MAIN_FRAME_LISTENER.add(listener);
	}

	/**
	 * ArrayList.remove(Object) drops only the first equal entry, so a listener registered twice
	 * keeps receiving events until it has been removed twice. Removing a listener that was never
	 * added leaves the list unchanged.
	 */
	public static void removeMainFrameListener(MainFrameListener listener)
	{
		MAIN_FRAME_LISTENER.remove(listener);
	}

	/**
	 * Queues one event code for all registered listeners and returns immediately, so the calling
	 * action handler never waits on listener work. The parameter is final because the anonymous
	 * Runnable below captures it.
	 */
	public static void notifyMainFrameListener(final int type)
	{
		// invokeLater runs the loop later on the event dispatch thread, and the list is read at
		// that moment, not at the call. For example, a listener removed after
		// notifyMainFrameListener(4) is called but before the queued Runnable runs will not
		// receive the 4.
		SwingUtilities.invokeLater(new Runnable()
		{

			@Override
			public void run()
			{
				// Listeners are called in registration order, one after another on the same
				// thread. An exception thrown by one listener stops delivery to every listener
				// after it.
				for (MainFrameListener listener : MAIN_FRAME_LISTENER)
				{
					listener.fireMainFrameEvent(type);
				}
			}
		});

	}

	// Language
	private static Language LANGUAGE = Language.getInstance();

	/**
	 * Creates new form MainFrameWithMenu
	 */
	public MainFrameWithMenu(JPanel panel)
	{
		// Must run first: every component field used below is still null until initComponents
		// creates it.
		initComponents();

		// The window icon comes from PropertiesHandler.CUSTOMER, so each frame picks it up once at
		// construction.
		setIconImage(PropertiesHandler.CUSTOMER.getApplicationIcon().getImage());

		// contentPanel uses a BorderLayout, so adding without a constraint places the hosted panel
		// in CENTER, where it fills the whole content area below the toolbar.
		contentPanel.add(panel);
		// Both are hidden right after creation. Their handlers (codes 5 and 14) stay wired but
		// cannot be triggered by the user while the components are invisible. GroupLayout by
		// default gives an invisible component no size in the toolbar row.
		loadViewMenuItem.setVisible(false);
		viewLiveButton.setVisible(false);

		// Closing the window through the title bar reaches the listeners through this adapter,
		// because the buttons and menu items do not handle that path.
		this.addWindowListener(new WindowAdapter()
		{

			@Override
			public void windowClosing(WindowEvent e)
			{
				// WindowAdapter's own windowClosing does nothing, so this call changes nothing and
				// the loop below carries the actual behavior.
				super.windowClosing(e);
				// Code 9 is delivered synchronously here, not through notifyMainFrameListener. The
				// frame's EXIT_ON_CLOSE default close operation ends the JVM as soon as the window
				// listeners return, so a queued Runnable would never run.
				for (MainFrameListener listener : MAIN_FRAME_LISTENER)
				{
					listener.fireMainFrameEvent(9);
				}

			}

		});
	}

	/**
	 * This method is called from within the constructor to initialize the form.
	 */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // Only creates the components. Text, icons, listeners and menu membership are set further
        // down, and the fields are placed in the layout at the end, so the creation order here has
        // no visual effect.
        jMenu1 = new javax.swing.JMenu();
        jMenuItem5 = new javax.swing.JMenuItem();
        contentPanel = new javax.swing.JPanel();
        dbRemoveButton = new javax.swing.JButton();
        dbAddButton = new javax.swing.JButton();
        dbImportButton = new javax.swing.JButton();
        viewShowButton = new javax.swing.JButton();
        viewSettingsButton = new javax.swing.JButton();
        viewAddButton = new javax.swing.JButton();
        viewRemoveButton = new javax.swing.JButton();
        viewsaveButton = new javax.swing.JButton();
        jSeparator4 = new javax.swing.JSeparator();
        viewQuickButton = new javax.swing.JButton();
        viewLiveButton = new javax.swing.JButton();
        MainMenu = new javax.swing.JMenuBar();
        dataviewMenu = new javax.swing.JMenu();
        menuItemGuidedTour = new javax.swing.JMenuItem();
        quickViewMenuItem = new javax.swing.JMenuItem();
        dataviewImportMenuItem = new javax.swing.JMenuItem();
        dataviewShowMenuItem = new javax.swing.JMenuItem();
        dataViewSettingsMenuItem = new javax.swing.JMenuItem();
        jSeparator3 = new javax.swing.JPopupMenu.Separator();
        exitMenuItem = new javax.swing.JMenuItem();
        dbMenu = new javax.swing.JMenu();
        readDataMenuItem = new javax.swing.JMenuItem();
        jSeparator2 = new javax.swing.JPopupMenu.Separator();
        createDBMenuItem = new javax.swing.JMenuItem();
        deleteDBMenuItem = new javax.swing.JMenuItem();
        viewMenu = new javax.swing.JMenu();
        quickViewMenuItem2 = new javax.swing.JMenuItem();
        showViewMenuItem = new javax.swing.JMenuItem();
        showSettingsMenuItem = new javax.swing.JMenuItem();
        jSeparator1 = new javax.swing.JPopupMenu.Separator();
        loadViewMenuItem = new javax.swing.JMenuItem();
        createViewMenuItem = new javax.swing.JMenuItem();
        deleteViewMenuItem = new javax.swing.JMenuItem();
        saveViewMenuItem = new javax.swing.JMenuItem();
        infoMenu = new javax.swing.JMenu();
        aboutMenuItem = new javax.swing.JMenuItem();

        jMenu1.setText("jMenu1");

        jMenuItem5.setText("jMenuItem5");

        // Closing the frame terminates the whole application after the windowClosing listener
        // above has delivered code 9.
        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        setBackground(new java.awt.Color(255, 255, 255));
        // The frame cannot be resized below 800 by 600. pack() at the end usually produces a
        // larger starting size, because contentPanel alone prefers 900 by 665.
        setMinimumSize(new java.awt.Dimension(800, 600));
        setName("MainFrameWithMenu"); // NOI18N

        // contentPanel is non-opaque, so its white background is never painted and the hosted
        // panel or the frame shows through instead.
        contentPanel.setBackground(new java.awt.Color(255, 255, 255));
        contentPanel.setOpaque(false);
        // BorderLayout is what lets the constructor add the hosted panel without a constraint and
        // have it fill the area.
        contentPanel.setLayout(new java.awt.BorderLayout());

        // Toolbar icons are loaded from the classpath at 35-pixel size, while menu items use the
        // menu_icons 25-pixel variants. Tooltips are looked up through LANGUAGE by key, so their
        // text depends on the active language.
        dbRemoveButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/de/elvirix/dataview/resource/icons/icon_db_remove_35.png"))); // NOI18N
        dbRemoveButton.setToolTipText(LANGUAGE.getText("deviceRemove"));
        // Each toolbar button forwards to a private handler whose only job is to broadcast an
        // event code. The button and its matching menu item send the same code, so listeners
        // cannot tell which one the user clicked.
        dbRemoveButton.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                dbRemoveButtonActionPerformed(evt);
            }
        });

        dbAddButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/de/elvirix/dataview/resource/icons/icon_db_add_35.png"))); // NOI18N
        dbAddButton.setToolTipText(LANGUAGE.getText("deviceAdd"));
        dbAddButton.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                dbAddButtonActionPerformed(evt);
            }
        });

        dbImportButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/de/elvirix/dataview/resource/icons/icon_db_import_35.png"))); // NOI18N
        dbImportButton.setToolTipText(LANGUAGE.getText("dataImport"));
        dbImportButton.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                dbImportButtonActionPerformed(evt);
            }
        });

        viewShowButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/de/elvirix/dataview/resource/icons/icon_view_show_35.png"))); // NOI18N
        viewShowButton.setToolTipText(LANGUAGE.getText("viewShow"));
        viewShowButton.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                viewShowButtonActionPerformed(evt);
            }
        });

        viewSettingsButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/de/elvirix/dataview/resource/icons/icon_view_settings_35.png"))); // NOI18N
        viewSettingsButton.setToolTipText(LANGUAGE.getText("viewSettings"));
        viewSettingsButton.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                viewSettingsButtonActionPerformed(evt);
            }
        });

        viewAddButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/de/elvirix/dataview/resource/icons/icon_view_add_35.png"))); // NOI18N
        viewAddButton.setToolTipText(LANGUAGE.getText("viewAdd"));
        viewAddButton.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                viewAddButtonActionPerformed(evt);
            }
        });

        viewRemoveButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/de/elvirix/dataview/resource/icons/icon_view_remove_35.png"))); // NOI18N
        viewRemoveButton.setToolTipText(LANGUAGE.getText("viewRemove"));
        viewRemoveButton.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                viewRemoveButtonActionPerformed(evt);
            }
        });

        viewsaveButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/de/elvirix/dataview/resource/icons/icon_view_save_35.png"))); // NOI18N
        viewsaveButton.setToolTipText(LANGUAGE.getText("viewSave"));
        viewsaveButton.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                viewsaveButtonActionPerformed(evt);
            }
        });

        viewQuickButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/de/elvirix/dataview/resource/icons/icon_quick_view_35.png"))); // NOI18N
        viewQuickButton.setToolTipText(LANGUAGE.getText("quickview"));
        viewQuickButton.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                viewQuickButtonActionPerformed(evt);
            }
        });

        // viewLiveButton reuses the quick-view icon, and its tooltip is the literal "Live View"
        // instead of a LANGUAGE lookup. It sends code 14, which no other component sends.
        viewLiveButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/de/elvirix/dataview/resource/icons/icon_quick_view_35.png"))); // NOI18N
        viewLiveButton.setToolTipText("Live View");
        viewLiveButton.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                viewLiveButtonActionPerformed(evt);
            }
        });

        // Gives the menu bar a preferred height of 20 pixels. The 145 width does not limit how
        // wide it is drawn, because the frame stretches its menu bar across the window.
        MainMenu.setPreferredSize(new java.awt.Dimension(145, 20));

        dataviewMenu.setText(LANGUAGE.getText("title"));

        // Accelerators use CTRL_MASK, so Ctrl+W triggers this item even while the menu is closed.
        menuItemGuidedTour.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_W, java.awt.event.InputEvent.CTRL_MASK));
        menuItemGuidedTour.setIcon(new javax.swing.ImageIcon(getClass().getResource("/de/elvirix/dataview/resource/menu_icons/icon_wizard_25.png"))); // NOI18N
        menuItemGuidedTour.setText(LANGUAGE.getText("wizard"));
        menuItemGuidedTour.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                menuItemGuidedTourActionPerformed(evt);
            }
        });
        // Items appear in each menu in the order they are added, so reordering these add calls
        // reorders the menu.
        dataviewMenu.add(menuItemGuidedTour);

        quickViewMenuItem.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_Q, java.awt.event.InputEvent.CTRL_MASK));
        quickViewMenuItem.setIcon(new javax.swing.ImageIcon(getClass().getResource("/de/elvirix/dataview/resource/menu_icons/icon_quick_view_25.png"))); // NOI18N
        quickViewMenuItem.setText(LANGUAGE.getText("quickview"));
        quickViewMenuItem.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                quickViewMenuItemActionPerformed(evt);
            }
        });
        dataviewMenu.add(quickViewMenuItem);

        dataviewImportMenuItem.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_I, java.awt.event.InputEvent.CTRL_MASK));
        dataviewImportMenuItem.setIcon(new javax.swing.ImageIcon(getClass().getResource("/de/elvirix/dataview/resource/menu_icons/icon_db_import_25.png"))); // NOI18N
        dataviewImportMenuItem.setText(LANGUAGE.getText("dataImport"));
        dataviewImportMenuItem.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                dataviewImportMenuItemActionPerformed(evt);
            }
        });
        dataviewMenu.add(dataviewImportMenuItem);

        // Ctrl+A is also set on showViewMenuItem, and both broadcast code 8, as does
        // viewShowButton.
        dataviewShowMenuItem.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_A, java.awt.event.InputEvent.CTRL_MASK));
        dataviewShowMenuItem.setIcon(new javax.swing.ImageIcon(getClass().getResource("/de/elvirix/dataview/resource/menu_icons/icon_view_show_25.png"))); // NOI18N
        dataviewShowMenuItem.setText(LANGUAGE.getText("dataShow"));
        dataviewShowMenuItem.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                dataviewShowMenuItemActionPerformed(evt);
            }
        });
        dataviewMenu.add(dataviewShowMenuItem);

        // This settings item has no icon and broadcasts code 12. The settings entry in the view
        // menu and viewSettingsButton broadcast 7 instead, so the two settings entries reach
        // listeners as different events.
        dataViewSettingsMenuItem.setText(LANGUAGE.getText("settings"));
        dataViewSettingsMenuItem.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                dataViewSettingsMenuItemActionPerformed(evt);
            }
        });
        dataviewMenu.add(dataViewSettingsMenuItem);
        // The separator sits just above the quit item, which is the only action that ends the
        // application from the menu.
        dataviewMenu.add(jSeparator3);

        exitMenuItem.setText(LANGUAGE.getText("quit"));
        exitMenuItem.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                exitMenuItemActionPerformed(evt);
            }
        });
        dataviewMenu.add(exitMenuItem);

        // Menus appear left to right in the order they are added to MainMenu: the title menu,
        // device, view, then help.
        MainMenu.add(dataviewMenu);

        dbMenu.setText(LANGUAGE.getText("device"));

        // The same import action offered in the device menu. It shares the icon, text key,
        // accelerator and event code 3 with dataviewImportMenuItem.
        readDataMenuItem.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_I, java.awt.event.InputEvent.CTRL_MASK));
        readDataMenuItem.setIcon(new javax.swing.ImageIcon(getClass().getResource("/de/elvirix/dataview/resource/menu_icons/icon_db_import_25.png"))); // NOI18N
        readDataMenuItem.setText(LANGUAGE.getText("dataImport"));
        readDataMenuItem.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                readDataMenuItemActionPerformed(evt);
            }
        });
        dbMenu.add(readDataMenuItem);
        dbMenu.add(jSeparator2);

        createDBMenuItem.setIcon(new javax.swing.ImageIcon(getClass().getResource("/de/elvirix/dataview/resource/menu_icons/icon_db_add_25.png"))); // NOI18N
        createDBMenuItem.setText(LANGUAGE.getText("create"));
        createDBMenuItem.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                createDBMenuItemActionPerformed(evt);
            }
        });
        dbMenu.add(createDBMenuItem);

        deleteDBMenuItem.setIcon(new javax.swing.ImageIcon(getClass().getResource("/de/elvirix/dataview/resource/menu_icons/icon_db_remove_25.png"))); // NOI18N
        deleteDBMenuItem.setText(LANGUAGE.getText("delete"));
        deleteDBMenuItem.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                deleteDBMenuItemActionPerformed(evt);
            }
        });
        dbMenu.add(deleteDBMenuItem);

        // The device menu holds import, create (code 1) and delete (code 2), mirroring
        // dbImportButton, dbAddButton and dbRemoveButton in the toolbar.
        MainMenu.add(dbMenu);

        viewMenu.setText(LANGUAGE.getText("view"));

        // The second quick-view entry shares Ctrl+Q with quickViewMenuItem, and both send code 13,
        // as does viewQuickButton.
        quickViewMenuItem2.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_Q, java.awt.event.InputEvent.CTRL_MASK));
        quickViewMenuItem2.setIcon(new javax.swing.ImageIcon(getClass().getResource("/de/elvirix/dataview/resource/menu_icons/icon_quick_view_25.png"))); // NOI18N
        quickViewMenuItem2.setText(LANGUAGE.getText("quickview"));
        quickViewMenuItem2.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                quickViewMenuItem2ActionPerformed(evt);
            }
        });
        viewMenu.add(quickViewMenuItem2);

        showViewMenuItem.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_A, java.awt.event.InputEvent.CTRL_MASK));
        showViewMenuItem.setIcon(new javax.swing.ImageIcon(getClass().getResource("/de/elvirix/dataview/resource/menu_icons/icon_view_show_25.png"))); // NOI18N
        showViewMenuItem.setText(LANGUAGE.getText("dataShow"));
        showViewMenuItem.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                showViewMenuItemActionPerformed(evt);
            }
        });
        viewMenu.add(showViewMenuItem);

        showSettingsMenuItem.setIcon(new javax.swing.ImageIcon(getClass().getResource("/de/elvirix/dataview/resource/menu_icons/icon_view_settings_25.png"))); // NOI18N
        showSettingsMenuItem.setText(LANGUAGE.getText("settings"));
        showSettingsMenuItem.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                showSettingsMenuItemActionPerformed(evt);
            }
        });
        viewMenu.add(showSettingsMenuItem);
        // Below this separator are the view-management items. The first of them, loadViewMenuItem,
        // is hidden by the constructor.
        viewMenu.add(jSeparator1);

        // loadViewMenuItem has no icon, and it is the only component that sends code 5.
        loadViewMenuItem.setText(LANGUAGE.getText("load"));
        loadViewMenuItem.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                loadViewMenuItemActionPerformed(evt);
            }
        });
        viewMenu.add(loadViewMenuItem);

        createViewMenuItem.setIcon(new javax.swing.ImageIcon(getClass().getResource("/de/elvirix/dataview/resource/menu_icons/icon_view_add_25.png"))); // NOI18N
        createViewMenuItem.setText(LANGUAGE.getText("create"));
        createViewMenuItem.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                createViewMenuItemActionPerformed(evt);
            }
        });
        viewMenu.add(createViewMenuItem);

        deleteViewMenuItem.setIcon(new javax.swing.ImageIcon(getClass().getResource("/de/elvirix/dataview/resource/menu_icons/icon_view_remove_25.png"))); // NOI18N
        deleteViewMenuItem.setText(LANGUAGE.getText("delete"));
        deleteViewMenuItem.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                deleteViewMenuItemActionPerformed(evt);
            }
        });
        viewMenu.add(deleteViewMenuItem);

        // Ctrl+S saves a view and sends code 6, the same code as viewsaveButton.
        saveViewMenuItem.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_S, java.awt.event.InputEvent.CTRL_MASK));
        saveViewMenuItem.setIcon(new javax.swing.ImageIcon(getClass().getResource("/de/elvirix/dataview/resource/menu_icons/icon_view_save_25.png"))); // NOI18N
        saveViewMenuItem.setText(LANGUAGE.getText("save"));
        saveViewMenuItem.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                saveViewMenuItemActionPerformed(evt);
            }
        });
        viewMenu.add(saveViewMenuItem);

        MainMenu.add(viewMenu);

        infoMenu.setText(LANGUAGE.getText("help"));

        aboutMenuItem.setText(LANGUAGE.getText("info"));
        aboutMenuItem.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                aboutMenuItemActionPerformed(evt);
            }
        });
        infoMenu.add(aboutMenuItem);

        MainMenu.add(infoMenu);

        // Installing the menu bar on the frame keeps it outside the content pane, so the
        // GroupLayout below only arranges the toolbar row, the separator and contentPanel.
        setJMenuBar(MainMenu);

        // GroupLayout is bound to the content pane, and every component it positions must be added
        // through both the horizontal and the vertical group. A component missing from either one
        // makes layout fail.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // Horizontally, contentPanel and jSeparator4 span the full width, with contentPanel
        // preferring 900 pixels and growing without limit. The buttons sit in one row at a fixed
        // 50 pixels each (viewAddButton at 49), with a 33-pixel gap between the three device
        // buttons and the view buttons and an 18-pixel gap before viewLiveButton.
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(contentPanel, javax.swing.GroupLayout.DEFAULT_SIZE, 900, Short.MAX_VALUE)
            .addComponent(jSeparator4)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(dbImportButton, javax.swing.GroupLayout.PREFERRED_SIZE, 50, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(dbAddButton, javax.swing.GroupLayout.PREFERRED_SIZE, 50, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(dbRemoveButton, javax.swing.GroupLayout.PREFERRED_SIZE, 50, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(33, 33, 33)
                .addComponent(viewQuickButton, javax.swing.GroupLayout.PREFERRED_SIZE, 50, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(viewShowButton, javax.swing.GroupLayout.PREFERRED_SIZE, 50, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(viewSettingsButton, javax.swing.GroupLayout.PREFERRED_SIZE, 50, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(viewAddButton, javax.swing.GroupLayout.PREFERRED_SIZE, 49, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(viewRemoveButton, javax.swing.GroupLayout.PREFERRED_SIZE, 50, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(viewsaveButton, javax.swing.GroupLayout.PREFERRED_SIZE, 50, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addComponent(viewLiveButton, javax.swing.GroupLayout.PREFERRED_SIZE, 50, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );
        // Vertically there is an 8-pixel top gap, then the button row, the separator, and
        // contentPanel, which prefers 665 pixels and absorbs all extra height. The row's parallel
        // group is created with resizable false, so the row height stays at the tallest button's
        // preferred height when the window grows.
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addGap(8, 8, 8)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING, false)
                    .addComponent(dbImportButton, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(dbAddButton, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(dbRemoveButton, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(viewShowButton, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(viewSettingsButton, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(viewAddButton, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(viewsaveButton, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(viewRemoveButton)
                    .addComponent(viewQuickButton, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(viewLiveButton, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jSeparator4, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(contentPanel, javax.swing.GroupLayout.DEFAULT_SIZE, 665, Short.MAX_VALUE))
        );

        // pack() sizes the frame to the layout's preferred sizes, which is why the window starts
        // larger than the 800 by 600 minimum.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Each handler below only maps its component to an event code and queues that code through
     * notifyMainFrameListener. Changing a number here changes what every listener receives from
     * that control, so the paired button and menu item should be kept on the same code.
     */
    private void createViewMenuItemActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_createViewMenuItemActionPerformed
    {//GEN-HEADEREND:event_createViewMenuItemActionPerformed
        // Shares code 4 with viewAddButton.
        notifyMainFrameListener(4);
    }//GEN-LAST:event_createViewMenuItemActionPerformed

    private void createDBMenuItemActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_createDBMenuItemActionPerformed
    {//GEN-HEADEREND:event_createDBMenuItemActionPerformed
        // Shares code 1 with dbAddButton.
        notifyMainFrameListener(1);
    }//GEN-LAST:event_createDBMenuItemActionPerformed

    private void deleteDBMenuItemActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_deleteDBMenuItemActionPerformed
    {//GEN-HEADEREND:event_deleteDBMenuItemActionPerformed
        // Shares code 2 with dbRemoveButton.
        notifyMainFrameListener(2);
    }//GEN-LAST:event_deleteDBMenuItemActionPerformed

    private void readDataMenuItemActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_readDataMenuItemActionPerformed
    {//GEN-HEADEREND:event_readDataMenuItemActionPerformed
        // Code 3 is sent from three places: this item, dataviewImportMenuItem and dbImportButton.
        notifyMainFrameListener(3);
    }//GEN-LAST:event_readDataMenuItemActionPerformed

    private void loadViewMenuItemActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_loadViewMenuItemActionPerformed
    {//GEN-HEADEREND:event_loadViewMenuItemActionPerformed
        // Reachable only if loadViewMenuItem is made visible again, because the constructor hides
        // it.
        notifyMainFrameListener(5);
    }//GEN-LAST:event_loadViewMenuItemActionPerformed

    private void saveViewMenuItemActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_saveViewMenuItemActionPerformed
    {//GEN-HEADEREND:event_saveViewMenuItemActionPerformed
        notifyMainFrameListener(6);
    }//GEN-LAST:event_saveViewMenuItemActionPerformed

    private void showViewMenuItemActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_showViewMenuItemActionPerformed
    {//GEN-HEADEREND:event_showViewMenuItemActionPerformed
        // Code 8 is also sent by viewShowButton and dataviewShowMenuItem.
        notifyMainFrameListener(8);
    }//GEN-LAST:event_showViewMenuItemActionPerformed

    private void showSettingsMenuItemActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_showSettingsMenuItemActionPerformed
    {//GEN-HEADEREND:event_showSettingsMenuItemActionPerformed
        // Code 7 is shared with viewSettingsButton but differs from the 12 sent by the title
        // menu's settings item.
        notifyMainFrameListener(7);
    }//GEN-LAST:event_showSettingsMenuItemActionPerformed

    private void deleteViewMenuItemActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_deleteViewMenuItemActionPerformed
    {//GEN-HEADEREND:event_deleteViewMenuItemActionPerformed
        // Shares code 10 with viewRemoveButton.
        notifyMainFrameListener(10);
    }//GEN-LAST:event_deleteViewMenuItemActionPerformed

    private void dbImportButtonActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_dbImportButtonActionPerformed
    {//GEN-HEADEREND:event_dbImportButtonActionPerformed
        notifyMainFrameListener(3);
    }//GEN-LAST:event_dbImportButtonActionPerformed

    private void dbAddButtonActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_dbAddButtonActionPerformed
    {//GEN-HEADEREND:event_dbAddButtonActionPerformed
        notifyMainFrameListener(1);
    }//GEN-LAST:event_dbAddButtonActionPerformed

    private void dbRemoveButtonActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_dbRemoveButtonActionPerformed
    {//GEN-HEADEREND:event_dbRemoveButtonActionPerformed
        notifyMainFrameListener(2);
    }//GEN-LAST:event_dbRemoveButtonActionPerformed

    private void viewShowButtonActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_viewShowButtonActionPerformed
    {//GEN-HEADEREND:event_viewShowButtonActionPerformed
        notifyMainFrameListener(8);
    }//GEN-LAST:event_viewShowButtonActionPerformed

    private void viewSettingsButtonActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_viewSettingsButtonActionPerformed
    {//GEN-HEADEREND:event_viewSettingsButtonActionPerformed
        notifyMainFrameListener(7);
    }//GEN-LAST:event_viewSettingsButtonActionPerformed

    private void viewAddButtonActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_viewAddButtonActionPerformed
    {//GEN-HEADEREND:event_viewAddButtonActionPerformed
        notifyMainFrameListener(4);
    }//GEN-LAST:event_viewAddButtonActionPerformed

    private void viewRemoveButtonActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_viewRemoveButtonActionPerformed
    {//GEN-HEADEREND:event_viewRemoveButtonActionPerformed
        notifyMainFrameListener(10);
    }//GEN-LAST:event_viewRemoveButtonActionPerformed

    private void viewsaveButtonActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_viewsaveButtonActionPerformed
    {//GEN-HEADEREND:event_viewsaveButtonActionPerformed
        notifyMainFrameListener(6);
    }//GEN-LAST:event_viewsaveButtonActionPerformed

    private void aboutMenuItemActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_aboutMenuItemActionPerformed
    {//GEN-HEADEREND:event_aboutMenuItemActionPerformed
        // The help menu's info item is the only source of code 15.
        notifyMainFrameListener(15);
    }//GEN-LAST:event_aboutMenuItemActionPerformed

    private void exitMenuItemActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_exitMenuItemActionPerformed
    {//GEN-HEADEREND:event_exitMenuItemActionPerformed
        // Notify synchronously; a queued event would never run after System.exit
        for (MainFrameListener listener : MAIN_FRAME_LISTENER)
        {
            listener.fireMainFrameEvent(9);
        }
        // Terminates the JVM with status 0 right after the listeners return, so any work a
        // listener queues with invokeLater is never run.
        System.exit(0);
    }//GEN-LAST:event_exitMenuItemActionPerformed

    private void dataviewImportMenuItemActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_dataviewImportMenuItemActionPerformed
    {//GEN-HEADEREND:event_dataviewImportMenuItemActionPerformed
        notifyMainFrameListener(3);
    }//GEN-LAST:event_dataviewImportMenuItemActionPerformed

    private void dataviewShowMenuItemActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_dataviewShowMenuItemActionPerformed
    {//GEN-HEADEREND:event_dataviewShowMenuItemActionPerformed
        notifyMainFrameListener(8);
    }//GEN-LAST:event_dataviewShowMenuItemActionPerformed

    private void menuItemGuidedTourActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_menuItemGuidedTourActionPerformed
    {//GEN-HEADEREND:event_menuItemGuidedTourActionPerformed
        // The wizard item on Ctrl+W is the only source of code 11.
        notifyMainFrameListener(11);
    }//GEN-LAST:event_menuItemGuidedTourActionPerformed

    private void dataViewSettingsMenuItemActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_dataViewSettingsMenuItemActionPerformed
    {//GEN-HEADEREND:event_dataViewSettingsMenuItemActionPerformed
        notifyMainFrameListener(12);
    }//GEN-LAST:event_dataViewSettingsMenuItemActionPerformed

    private void quickViewMenuItemActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_quickViewMenuItemActionPerformed
    {//GEN-HEADEREND:event_quickViewMenuItemActionPerformed
        // Code 13 comes from three controls: this item, quickViewMenuItem2 and viewQuickButton.
        notifyMainFrameListener(13);
    }//GEN-LAST:event_quickViewMenuItemActionPerformed

    private void viewQuickButtonActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_viewQuickButtonActionPerformed
    {//GEN-HEADEREND:event_viewQuickButtonActionPerformed
        notifyMainFrameListener(13);
    }//GEN-LAST:event_viewQuickButtonActionPerformed

    private void quickViewMenuItem2ActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_quickViewMenuItem2ActionPerformed
    {//GEN-HEADEREND:event_quickViewMenuItem2ActionPerformed
        notifyMainFrameListener(13);
    }//GEN-LAST:event_quickViewMenuItem2ActionPerformed

    private void viewLiveButtonActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_viewLiveButtonActionPerformed
    {//GEN-HEADEREND:event_viewLiveButtonActionPerformed
        // Reachable only if viewLiveButton is made visible again, because the constructor hides
        // it.
        notifyMainFrameListener(14);
    }//GEN-LAST:event_viewLiveButtonActionPerformed

	// Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JMenuBar MainMenu;
    private javax.swing.JMenuItem aboutMenuItem;
    /**
     * Holds the panel passed to the constructor, in its BorderLayout center, and takes all space
     * below the toolbar separator.
     */
    private javax.swing.JPanel contentPanel;
    private javax.swing.JMenuItem createDBMenuItem;
    private javax.swing.JMenuItem createViewMenuItem;
    private javax.swing.JMenuItem dataViewSettingsMenuItem;
    private javax.swing.JMenuItem dataviewImportMenuItem;
    private javax.swing.JMenu dataviewMenu;
    private javax.swing.JMenuItem dataviewShowMenuItem;
    private javax.swing.JButton dbAddButton;
    private javax.swing.JButton dbImportButton;
    private javax.swing.JMenu dbMenu;
    private javax.swing.JButton dbRemoveButton;
    private javax.swing.JMenuItem deleteDBMenuItem;
    private javax.swing.JMenuItem deleteViewMenuItem;
    private javax.swing.JMenuItem exitMenuItem;
    private javax.swing.JMenu infoMenu;
    private javax.swing.JMenu jMenu1;
    private javax.swing.JMenuItem jMenuItem5;
    private javax.swing.JPopupMenu.Separator jSeparator1;
    private javax.swing.JPopupMenu.Separator jSeparator2;
    private javax.swing.JPopupMenu.Separator jSeparator3;
    private javax.swing.JSeparator jSeparator4;
    /**
     * Hidden by the constructor, yet still created, added to viewMenu and wired to code 5.
     */
    private javax.swing.JMenuItem loadViewMenuItem;
    private javax.swing.JMenuItem menuItemGuidedTour;
    private javax.swing.JMenuItem quickViewMenuItem;
    private javax.swing.JMenuItem quickViewMenuItem2;
    private javax.swing.JMenuItem readDataMenuItem;
    private javax.swing.JMenuItem saveViewMenuItem;
    private javax.swing.JMenuItem showSettingsMenuItem;
    private javax.swing.JMenuItem showViewMenuItem;
    private javax.swing.JButton viewAddButton;
    /**
     * Hidden by the constructor, yet still placed at the right end of the toolbar layout and wired
     * to code 14.
     */
    private javax.swing.JButton viewLiveButton;
    private javax.swing.JMenu viewMenu;
    private javax.swing.JButton viewQuickButton;
    private javax.swing.JButton viewRemoveButton;
    private javax.swing.JButton viewSettingsButton;
    private javax.swing.JButton viewShowButton;
    private javax.swing.JButton viewsaveButton;
    // End of variables declaration//GEN-END:variables

}
