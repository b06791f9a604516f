/*
 * A coroutine that is also a Job, whose constructor forwards its context and active flag and
 * always passes true as initParentJob.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.AbstractCoroutine;
import kotlinx.coroutines.Job;

public class ConfigurableAdapter extends AbstractCoroutine implements Job {
    public ConfigurableAdapter(CoroutineContext context, boolean active) {
        super(context, true, active);

    }
}
