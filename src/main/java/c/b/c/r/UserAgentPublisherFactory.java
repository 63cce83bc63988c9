/*
 * Lets a component container build the user-agent publisher. It asks the container for every
 * LibraryVersion and pairs that set with the process-wide registrar, so the result holds both
 * fixed and later-registered versions.
 */
package c.b.c.r;

import c.b.c.h.ComponentContainer;
import c.b.c.h.ComponentFactory;

public final class UserAgentPublisherFactory implements ComponentFactory {
    /**
     * One shared instance. Each call to create builds a new DefaultUserAgentPublisher.
     */
    public static final UserAgentPublisherFactory INSTANCE = new UserAgentPublisherFactory();

    @Override // c.b.c.h.ComponentFactory
    public Object create(ComponentContainer container) {
        // The container's set is read once in the publisher's constructor, while the registrar is
        // read again on each getUserAgent call.
        return new DefaultUserAgentPublisher(container.setOf(LibraryVersion.class), GlobalLibraryVersionRegistrar.getInstance());
    }
}
