/*
 * Stand-in for the printer SDK, which drives a device that can't be had here: only the members
 * that this app uses, connecting to the SimulatedPrinter in this process.
 */
package com.bratatix.autoreplyprint.caprint;

import com.bratatix.autoreplyprint.AutoReplyPrint;
import com.bratatix.autoreplyprint.SimulatedPrinter;
import com.sun.jna.Pointer;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * One printer connection. A connect and a disconnect tell the registered listeners, on the
 * calling thread.
 */
public class CAPrinterConnector {
    public interface ConnectionStatusChangedInterface {
        void onConnectionStatusChanged();
    }

    private final List<ConnectionStatusChangedInterface> listeners = new CopyOnWriteArrayList<>();
    private volatile CAPrinterDevice currentDevice = null;
    private volatile Pointer currentHandle = null;

    /**
     * Drops the current connection, then connects the device. Returns whether it is connected.
     */
    public synchronized boolean connectPrinterSync(CAPrinterDevice device) {
        disconnectPrinter();
        Pointer handle = SimulatedPrinter.open(device.port_address);
        if (handle == null) {
            return false;
        }
        currentDevice = device;
        currentHandle = handle;
        notifyListeners();
        return true;
    }

    public synchronized void disconnectPrinter() {
        if (currentHandle != null) {
            SimulatedPrinter.close(currentHandle);
            currentHandle = null;
            currentDevice = null;
            notifyListeners();
        }
    }

    public boolean isCurrentConnectedPrinter() {
        return AutoReplyPrint.INSTANCE.CP_Port_IsOpened(currentHandle);
    }

    public CAPrinterDevice getCurrentPrinterDevice() {
        return currentDevice;
    }

    /** The open port, or null while none is open. */
    public Pointer getCurrentPrinterHandle() {
        return currentHandle;
    }

    public void registerConnectionStatusChangedEvent(ConnectionStatusChangedInterface listener) {
        listeners.add(listener);
    }

    public void unregisterConnectionStatusChangedEvent(ConnectionStatusChangedInterface listener) {
        listeners.remove(listener);
    }

    private void notifyListeners() {
        for (ConnectionStatusChangedInterface listener : listeners) {
            listener.onConnectionStatusChanged();
        }
    }
}
