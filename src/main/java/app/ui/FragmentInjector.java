/*
 * Injection callback that BaseHiltFragment calls on its component for a ColorListenerFragment.
 */
package app.ui;

public interface FragmentInjector {

    void inject(final ColorListenerFragment colorListenerFragment);
}
