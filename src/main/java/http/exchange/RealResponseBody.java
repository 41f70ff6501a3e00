/*
 * Response body whose length, source and content-type string are fixed at construction.
 * contentType parses the stored string on each call and returns null when the string is null or
 * ResolverParser.parse throws IllegalArgumentException, so a malformed type string yields no type
 * rather than an error.
 */
package http.exchange;

import network.ApiEndpointResolver;
import network.ResolverParser;
import network.ResponseBody;

import numeric.IdValue;

import stream.DpadCodeDefinitionsCompanion;
import stream.WorkInfoState;

public final class RealResponseBody extends ResponseBody {
   public final long contentLength;
   public final WorkInfoState source;
   public final String contentTypeString;


   public RealResponseBody(String contentTypeString, long contentLength, WorkInfoState source) {
      this.contentTypeString = contentTypeString;
      this.contentLength = contentLength;
      this.source = source;
   }

   @Override
   public final long contentLength() {
      return this.contentLength;
   }

   @Override
   public final ApiEndpointResolver contentType() {
      ApiEndpointResolver protocol = null;
      if (this.contentTypeString != null) {
         IdValue mediaTypeCompanion = ApiEndpointResolver.Companion;

         try {
            // The string is parsed again on every call; no result is cached.
            protocol = ResolverParser.parse(this.contentTypeString);
         } catch (IllegalArgumentException e) {
         }
      }

      return protocol;
   }

   @Override
   public final DpadCodeDefinitionsCompanion source() {
      return this.source;
   }
}
