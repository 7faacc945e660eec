/*
 * Tests the null-object view of MvpNullObjectBasePresenter. Before attachView and after
 * detachView, getView must return a non-null object of the concrete view type whose methods return
 * defaults and do nothing. The type is resolved through a generic chain; if no type is fixed, the
 * type variable's bound is used.
 */
package com.sybetra.core.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;

import java.lang.reflect.Proxy;

/** Presenters call getView() from late callbacks; a missing view must swallow them. */
public class MvpNullObjectBasePresenterTest {

    interface DeviceView extends MvpContract.View {
        boolean isOnlyUnassignedMachines();
    }

    interface SetupView extends DeviceView {
        int selectedCount();

        long startedAt();

        String machineName();
    }

    /** A generic base that passes its own V on, as BaseDevicePresenter does. */
    static class DevicePresenter<V extends DeviceView> extends MvpNullObjectBasePresenter<V> {
    }

    /**
     * V is fixed only here, one level below the generic DevicePresenter, so the type argument has
     * to be traced through that intermediate class.
     */
    static class SetupPresenter extends DevicePresenter<SetupView> {
    }

    @Test
    public void detachedViewAnswersWithDefaultsOfTheConcreteViewType() {
        SetupPresenter presenter = new SetupPresenter();

        SetupView view = presenter.getView();
        assertNotNull(view);
        assertFalse(view.isOnlyUnassignedMachines());
        assertEquals(0, view.selectedCount());
        assertEquals(0L, view.startedAt());
        assertNull(view.machineName());
        view.showMessageDialog("dropped");
    }

    @Test
    public void attachedViewIsUsedUntilDetached() {
        SetupPresenter presenter = new SetupPresenter();
        SetupView nullView = presenter.getView();
        // A dynamic proxy whose methods all return null gives a real view object; only its
        // identity is checked.
        SetupView screen = (SetupView) Proxy.newProxyInstance(SetupView.class.getClassLoader(),
                new Class<?>[]{SetupView.class}, (proxy, method, args) -> null);

        presenter.attachView(screen);
        assertSame(screen, presenter.getView());

        presenter.detachView();
        // assertSame shows that detaching brings back the same null object rather than building a
        // new one.
        assertSame(nullView, presenter.getView());
    }

    @Test
    public void unfixedViewTypeFallsBackToItsBound() {
        DevicePresenter<DeviceView> unfixed = new DevicePresenter<>();

        assertFalse(unfixed.getView().isOnlyUnassignedMachines());
    }
}
