/*
 * Converts closed-caption DTOs into UI models and drops anything that would be empty. Null DTOs,
 * DTOs without a file list, and files that are null or lack a URL are skipped. A DTO yields a
 * model only if at least one of its files survives. The result is null, not an empty list, when
 * nothing survives. The input list itself is iterated directly, so it must not be null.
 */
package com.ixsafen.blazesdk.closed_captions.models.dto;

import com.ixsafen.blazesdk.closed_captions.models.ui.CaptionLanguageModel;
import com.ixsafen.blazesdk.closed_captions.models.ui.ClosedCaptionFileModel;
import com.ixsafen.blazesdk.closed_captions.models.ui.ClosedCaptionsModel;
import com.ixsafen.blazesdk.closed_captions.models.ui.Language;
import com.ixsafen.blazesdk.closed_captions.models.ui.UnknownLanguage;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class ClosedCaptionsDtoMapper {

    /**
     * Example: DTO A has files [null, url=null] and DTO B has one file (url u, size s) and no
     * language. A is dropped. B becomes a model holding file(u, s) with UnknownLanguage, so the
     * result is a one-element list.
     */
    public static final ArrayList<ClosedCaptionsModel> mapToClosedCaptions(List<ClosedCaptionsDto> list) {
        ArrayList models = new ArrayList();
        
        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            ClosedCaptionsDto closedCaptionsDto = (ClosedCaptionsDto) iterator.next();
            ClosedCaptionsModel closedCaptionsModel = null;
            if (closedCaptionsDto != null) {
                Iterable files = closedCaptionsDto.getFiles();
                if (files != null) {
                    ArrayList fileList = new ArrayList();
                    
                    Iterator fileIterator = files.iterator();
                    while (fileIterator.hasNext()) {
                        ClosedCaptionsFileDto closedCaptionsFileDto = (ClosedCaptionsFileDto) fileIterator.next();
                        ClosedCaptionFileModel fileModel;
                        // A file needs only a non-null URL. Its file size is passed through
                        // unchanged.
                        if (closedCaptionsFileDto != null && closedCaptionsFileDto.getUrl() != null) {
                            fileModel = new ClosedCaptionFileModel(closedCaptionsFileDto.getUrl(),
                                    closedCaptionsFileDto.getFileSize());
                        } else {
                            fileModel = null;
                        }
                        if (fileModel != null) {
                            fileList.add(fileModel);
                        }
                    }
                    
                    // An all-invalid file list is treated like a missing one, so its DTO produces
                    // no model.
                    ArrayList nonEmptyFiles = fileList.isEmpty() ? null : fileList;
                    if (nonEmptyFiles != null) {
                        CaptionLanguageModel language;
                        // A missing language maps to the shared UnknownLanguage, not a Language
                        // holding null.
                        if (closedCaptionsDto.getLanguage() == null) {
                            language = UnknownLanguage.INSTANCE;
                        } else {
                            language = new Language(closedCaptionsDto.getLanguage());
                        }
                        closedCaptionsModel = new ClosedCaptionsModel(nonEmptyFiles, language);
                    }
                }
            }
            if (closedCaptionsModel != null) {
                models.add(closedCaptionsModel);
            }
        }
        
        // An empty input list also ends here and returns null.
        if (!models.isEmpty()) {
            return models;
        }
        return null;
    }
}
