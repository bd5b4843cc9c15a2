/*
 * Firebase ComponentFactory in which a kind code fixed at construction picks which registrar's
 * static builder creates the component when the container asks for it. Kind 0 goes to
 * AbtRegistrar, kinds 1 and 2 go to two different ExecutorsRegistrar builders, and any other value
 * goes to TransportRegistrar.
 */
package app.registrars;

import com.google.firebase.abt.component.AbtRegistrar;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.datatransport.TransportRegistrar;

public final class RegistrarFactory implements ComponentFactory {
    // Selects which registrar builds the component.
    public final int kind;

    public RegistrarFactory(int kind) {
        this.kind = kind;
    }

    @Override // com.google.firebase.components.ComponentFactory
    public final Object create(ComponentContainer componentContainer) {
        switch (this.kind) {
            case 0:
                return AbtRegistrar.a(componentContainer);
            case 1:
                return ExecutorsRegistrar.a(componentContainer);
            case 2:
                return ExecutorsRegistrar.e(componentContainer);
            // Kind 3 and every other value not matched above reach this branch.
            default:
                return TransportRegistrar.c(componentContainer);
        }
    }
}
