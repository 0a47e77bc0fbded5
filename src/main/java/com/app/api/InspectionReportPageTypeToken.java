/*
 * Gson type token for a page of inspection reports, an ItemBatch of Article.
 */
package com.app.api;

import com.app.model.Article;
import com.c.request.ItemBatch;
import com.google.gson.reflect.TypeToken;

class InspectionReportPageTypeToken extends TypeToken<ItemBatch<Article>> {}
