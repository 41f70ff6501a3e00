/*
 * Standalone helpers plus one class serving many callback interfaces. Top-level functions wrap
 * errors and values, grow a TokenPath by one entry, write each protocol name except HTTP/1.0 after
 * its length, search sorted newline-separated byte data for a dotted label sequence, and fill a
 * char buffer from a Reader. AppHelpers keeps eight shared instances, kinds 22 to 29, and only a()
 * reads kind.
 */
package app.core3

import android.content.Context

import app.compat.CompatCallback

import app.errors.AppError
import app.errors.Right
import app.errors.StatusCode

import app.network3.ExceptionHandler
import app.network3.FailureException

import c3.a0_2

import app.config.j_2
import app.config.k_2

import com.google.android.gms.internal.measurement.d9_2
import com.google.android.gms.internal.measurement.e7_2
import com.google.android.gms.internal.measurement.e9_2
import com.google.android.gms.internal.measurement.f7
import com.google.android.gms.internal.measurement.f9_2
import com.google.android.gms.internal.measurement.g7_2
import com.google.android.gms.internal.measurement.h7_2
import com.google.android.gms.internal.measurement.j7_2
import com.google.android.gms.internal.measurement.t7_2
import com.google.android.gms.internal.measurement.u7_2
import com.google.android.gms.internal.measurement.v7

import dd.l1_2
import dd.t0

import ib.b_2
import ib.c_2
import ib.d_2

import java.io.EOFException
import java.io.File
import java.io.Reader

import listeners.EventListener
import observers.Observer

import app.core4.f_2
import app.core4.t_2

import pk.i

import tokens.TokenPath

import viewmodel.creation.CreationCallback

import yj.w_2

fun createError(
  errorCode: StatusCode,
  message:   String,
  cause:     Throwable? = null,
  value:     Long? = null,
): AppError = AppError(errorCode, message, cause, value)

fun wrapValue(value: Any?): Right = Right(value, null)

fun TokenPath.appendToken(
  offset:       Int,
  ch:           Char,
  compressMode: Boolean,
  nestLevel:    Int,
): TokenPath {
  // Each array is copied one slot longer with the new value in the last slot, so the receiver's
  // arrays stay unchanged and all three keep equal lengths.
  val n   = offsets.size + 1
  val off = offsets.copyOf(n); off[n - 1] = end() + offset
  val tkn = chars  .copyOf(n); tkn[n - 1] = ch
  val isM = flags  .copyOf(n); isM[n - 1] = compressMode
  return copyWith(off, tkn, isM, nestLevel)
}

// Separator inserted between labels while comparing.
private const val DOT = '.'.code

/**
 * A null receiver gives other unchanged; "a".joinWithColon("b") gives "a:b".
 */
fun String?.joinWithColon(other: String): String = when {
  this == null -> other
  else         -> "$this:$other"
}

// Protocol names without HTTP/1.0.
fun protocolNames(protocols: List<w_2>): ArrayList<String> {
  val filtered = protocols.filter { it != w_2.HTTP_1_0 }
  return filtered.mapTo(ArrayList(filtered.size)) { it.n }
}

// Each protocol name prefixed with its length byte.
@Throws(EOFException::class)
fun encodeProtocols(protocols: List<w_2>): ByteArray =
  pk.f_2().run {
    for (protocol in protocolNames(protocols)) {
      J0(protocol.length)
      O0(protocol)
    }
    R(o)
  }

// Binary search over newline-separated entries in arr for the labels of parts, starting at startIdx.
fun indexOfBytes(arr: i, parts: Array<out i>, startIdx: Int): String? {
  var low = 0
  var high = arr.d()
  while (low < high) {
    var mid = (low + high) / 2
    // Backs mid up to just after the previous newline, or to 0, so ns starts the entry holding
    // mid; ne then runs to that entry's closing newline, which must exist.
    while (mid > -1 && arr.i(mid) != '\n'.code.toByte()) mid--
    val ns = mid + 1
    var ne = ns + 1; while (arr.i(ne) != '\n'.code.toByte()) ne++
    val currLim = ne - ns
    // The target is parts from startIdx on, joined by DOT; masking with 0xff compares bytes as
    // unsigned.
    var j = startIdx; var pos = 0; var k = 0; var hasDot = false; var cmp: Int
    while (true) {
      // After a part runs out, hasDot yields one DOT, and pos = -1 lets the following pos++ start
      // the next part at index 0.
      val dA = if (hasDot) { hasDot = false; DOT } else parts[j].i(pos).toInt() and 0xff
      val dB = arr.i(ns + k).toInt() and 0xff
      cmp = dA - dB
      if (cmp != 0) break
      k++; pos++
      if (k == currLim) break
      if (parts[j].d() != pos) continue
      if (j == parts.lastIndex) break
      j++; pos = -1; hasDot = true
    }
    when {
      // A smaller target moves the upper bound to this entry's start; a larger one moves the lower
      // bound past its newline.
      cmp < 0 -> high = mid
      cmp > 0 -> low  = ne + 1
      else    -> {
        // With the prefix equal, lengths decide: count is bytes left in the entry, totalM bytes
        // left in the parts. Entry "com" against ["com"] gives 0 and 0, so it is returned.
        val count = currLim - k
        var totalM = parts[j].d() - pos; j++
        var pidx = j; while (pidx < parts.size) { totalM += parts[pidx].d(); pidx++ }
        when {
          totalM < count -> high = mid
          totalM > count -> low  = ne + 1
          else           -> return arr.o(ns, ne).n(Charsets.UTF_8)
        }
      }
    }
  }
  return null
}

/**
 * Reads until the buffer is full or input ends; -1 only if the first read finds the end. A 10-char
 * buffer filled by 4 then 6 gives 10; 4 then end gives 4.
 */
fun readFully(reader: Reader, buffer: CharArray): Int {
  var offset = 0
  val size = buffer.size
  var read: Int = reader.read(buffer, offset, size)
  if (read < 0) return -1
  offset = read
  while (offset < size) {
    read = reader.read(buffer, offset, size - offset)
    if (read < 0) break
    offset += read
  }
  return offset
}

class AppHelpers(val kind: Int) : CreationCallback, CompatCallback, a0_2, l1_2, d_2, ExceptionHandler, EventListener, Observer, f_2, t_2 {

  companion object {
    val instance22 = AppHelpers(22)
    val instance23 = AppHelpers(23)
    val instance24 = AppHelpers(24)
    val instance25 = AppHelpers(25)
    val instance26 = AppHelpers(26)
    val instance27 = AppHelpers(27)
    val instance28 = AppHelpers(28)
    val instance29 = AppHelpers(29)
  }

  /**
   * Kinds 23 to 28 have their own branches; 22, 29 and any other kind take else. In each branch
   * the first expression runs only for its effect or cast, and the second is the result.
   */
  override fun a(): Any? = when (kind) {
    23 -> { t7_2.o.n.n as u7_2; v7.a.b() as Boolean }
    24 -> { h7_2.o.get(); j7_2.b.b() as Long }
    25 -> { d9_2.o.n.n as e9_2; f9_2.a.b() as Boolean }
    26 -> { e7_2.o.n.n as f7; g7_2.a.b() as Boolean }
    27 -> { h7_2.o.get(); (j7_2.k0.b() as Long).toInt() }
    28 -> { h7_2.o.get(); j7_2.u0.b() as String }
    else -> { h7_2.o.get(); j7_2.N.b() as String }
  }

  override fun b(name: String, options: j_2): k_2 = t0(File(name), options)

  override fun clear() {}

  override fun set(index: Int, mode: Any?) {}

  /**
   * A nonzero resolver.d result sets c to -1 and returns before resolver.c runs; otherwise a
   * nonzero resolver.c result sets c to 1, and two zeros leave c at its initial value.
   */
  override fun f(context: Context, savedAuthUrl: String, resolver: b_2): c_2 {
    val result = c_2()
    if (resolver.d(context, savedAuthUrl).also { result.a = it } != 0) { result.c = -1; return result }
    if (resolver.c(context, savedAuthUrl, true).also { result.b = it } != 0) { result.c = 1; return result }
    return result
  }

  override fun i0(first: String, second: String): String? = null

  override fun onScrollLimit(scrollY: Int, maxScroll: Int, scrollableRange: Int, scrollable: Boolean) {}

  override fun onScrollProgress(scrollY: Int, maxScroll: Int, scrollableRange: Int, scrollOffset: Int) {}

  override fun handle(exception: FailureException): Any = throw exception
}
