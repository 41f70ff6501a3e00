/*
 * Builds a processed-files message on invocation from the captured ae.k_2: the size of its a list
 * and its b value are passed with fixed text to a2.h0_2.l.
 */
package app.cast;

import java.util.List;

public final class FileCountMessage implements xe.a_2
{
    public final int caseIndex;

    public final ae.m_2 fileList;

    public FileCountMessage(final ae.m_2 fileList, final int caseIndex)
    {
        this.caseIndex = caseIndex;
        this.fileList = fileList;
    }

    @Override
    public final Object invoke()
    {
        switch(caseIndex)
        {
            case 0:
            {
                // Throws ClassCastException if the captured value is not an ae.k_2; every
                // caseIndex yields the same call.
                final ae.k_2 event = (ae.k_2) fileList;
                return a2.h0_2.l("New files processed: ",
                                  ((List) event.a).size(),
                                  " / ",
                                  event.b);
            }
            default:
            {
                final ae.k_2 event2 = (ae.k_2) fileList;
                return a2.h0_2.l("New files processed: ",
                                  ((List) event2.a).size(),
                                  " / ",
                                  event2.b);
            }
        }
    }
}
