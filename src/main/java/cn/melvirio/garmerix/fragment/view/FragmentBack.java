/*
 * Single-method callback interface, not an MvpView, invoked through fBack with no arguments.
 */
package cn.melvirio.garmerix.fragment.view;

public interface FragmentBack {
    void fBack();
}
