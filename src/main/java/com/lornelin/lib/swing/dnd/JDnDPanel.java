package com.lornelin.lib.swing.dnd;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPanel;
import javax.swing.TransferHandler;

/**
 * A panel that hands its drags and drops to its TransferHandler. A drag is exported as a copy;
 * the drop flag holds whatever TransferHandler is set, before or after it.
 */
public class JDnDPanel extends JPanel {

	private static final long serialVersionUID = 2203717616521813006L;

	private boolean dragEnabled;

	/**
	 * True by default, so a drop target that a handler brings stays active unless it is turned
	 * off.
	 */
	private boolean dropEnabled = true;

	public JDnDPanel() {
		super();
		addMouseMotionListener(new MouseAdapter() {
			@Override
			public void mouseDragged(MouseEvent e) {
				if (dragEnabled && getTransferHandler() != null) {
					// Only drags with a handler set are exported, always as a COPY, whatever
					// actions the handler supports.
					getTransferHandler().exportAsDrag(JDnDPanel.this, e, TransferHandler.COPY);
				}
			}
		});
	}

	public void setDragEnabled(boolean dragEnabled) {
		this.dragEnabled = dragEnabled;
	}

	public boolean getDragEnabled() {
		return dragEnabled;
	}

	public void setDropEnabled(boolean dropEnabled) {
		this.dropEnabled = dropEnabled;
		// There is no drop target until a TransferHandler installs one. Until then only the flag
		// is kept.
		if (getDropTarget() != null) {
			getDropTarget().setActive(dropEnabled);
		}
	}

	public boolean getDropEnabled() {
		return dropEnabled;
	}

	/**
	 * The drop target that the handler brings follows the drop flag.
	 */
	@Override
	public void setTransferHandler(TransferHandler newHandler) {
		super.setTransferHandler(newHandler);
		// Applies the stored flag to the drop target that the new handler may have brought.
		setDropEnabled(dropEnabled);
	}
}
