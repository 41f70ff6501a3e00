/*
 * Formats a text line about one captured PlatformFile each time it is invoked, with caseIndex
 * choosing the format. Cases 0 and 1 build the same line: a prefix, the file's own toString, then
 * the results of the yf.m_2 helpers g, i and o joined by commas, with the e and h results added
 * through r0.l_2.q. Case 2 wraps only the i result between two fixed strings, and any other
 * caseIndex also inserts the yf.m_2.l Instant after the size.
 */
package app.cast;

public final class FileInfoMessage implements kotlin.jvm.functions.Function0
{
    public final int caseIndex;

    public final app.platformfile.PlatformFile fileInfo;

    public FileInfoMessage(final app.platformfile.PlatformFile fileInfo, final int caseIndex)
    {
        this.caseIndex = caseIndex;
        this.fileInfo = fileInfo;
    }

    @Override
    public final Object invoke()
    {
        switch(caseIndex)
        {
            case 0:
            {
                final app.platformfile.PlatformFile file = fileInfo;
                final String name = yf.m_2.g(file);
                final String path = yf.m_2.i(file);
                final long size = yf.m_2.o(file);
                final String mimeType = yf.m_2.e(file);
                final String extension = yf.m_2.h(file);
                final StringBuilder sb = new StringBuilder();
                sb.append("  file: ");
                // Appending the object itself uses its toString, so the line shows both that form
                // and the separately read fields.
                sb.append(file);
                sb.append(", ");
                sb.append(name);
                sb.append(", ");
                sb.append(path);
                sb.append(", ");
                // The long from yf.m_2.o is appended as its decimal digits.
                sb.append(size);
                return r0.l_2.q(sb, ", ", mimeType, ", ", extension);
            }
            case 1:
            {
                final app.platformfile.PlatformFile file2 = fileInfo;
                final String name2 = yf.m_2.g(file2);
                final String path2 = yf.m_2.i(file2);
                final long size2 = yf.m_2.o(file2);
                final String mimeType2 = yf.m_2.e(file2);
                final String extension2 = yf.m_2.h(file2);
                final StringBuilder sb2 = new StringBuilder();
                sb2.append("  file: ");
                sb2.append(file2);
                sb2.append(", ");
                sb2.append(name2);
                sb2.append(", ");
                sb2.append(path2);
                sb2.append(", ");
                sb2.append(size2);
                return r0.l_2.q(sb2, ", ", mimeType2, ", ", extension2);
            }
            case 2:
                // Unlike the other cases, this one reads only yf.m_2.i and does not call g, o, e
                // or h.
                return r0.l_2.m("Unable to get resolution for file: ", yf.m_2.i(fileInfo), ", try to cast directly");
            default:
            {
                final app.platformfile.PlatformFile file3 = fileInfo;
                final String name3 = yf.m_2.g(file3);
                final String path3 = yf.m_2.i(file3);
                final long size3 = yf.m_2.o(file3);
                final kotlin.time.Instant location = yf.m_2.l(file3);
                final String mimeType3 = yf.m_2.e(file3);
                final String extension3 = yf.m_2.h(file3);
                final StringBuilder sb3 = new StringBuilder();
                sb3.append("  file: ");
                sb3.append(file3);
                sb3.append(", ");
                sb3.append(name3);
                sb3.append(", ");
                sb3.append(path3);
                sb3.append(", ");
                sb3.append(size3);
                sb3.append(", ");
                // The Instant is appended through its toString between the size and the e result,
                // so this format has one more comma-separated field than cases 0 and 1.
                sb3.append(location);
                sb3.append(", ");
                sb3.append(mimeType3);
                return a2.h0_2.o(sb3, ", ", extension3);
            }
        }
    }
}
