"""Stand-in for the content CMS (the DXP back end of ag/srdxp/core/data/SRDxpApi and the app's HblDxpApi):
GET frontend?frontendName=, GET page?slug= (data/cms/pages/<slug>.json), GET menu?menuName=&language=
(data/cms/menus.json), GET filter?id=<list element id>&page=<n> (the teasers of data/cms/teasers.json that
the list element's filters select, newest first, paged by the element's 'limit'; a page past the last one answers
404, the end of the list), GET match-highlights?matchId=
(video teasers of that match). A page's news/video/image lists are filled with their first page of teasers
when the page is served. Files under data/cms/assets/ are served as /assets/<file>, and /<slug> answers a
plain HTML rendering of the page (the web view form)."""
import html, os, re
from common import Backend, Reply, reply_json, not_found

LISTS = ('news-list', 'video-list', 'image-list')


class Cms(Backend):
    name = 'cms'

    def pages(self):
        d = self.file('pages')
        return {f[:-5]: self.load('pages/' + f) for f in sorted(os.listdir(d)) if f.endswith('.json')} \
            if os.path.isdir(d) else {}

    def selected(self, element):
        """Teasers a list element's filters select: category slug(s), tag(s), type(s), matchId; newest first."""
        f = element.get('fields', {}).get('filters') or element.get('fields', {}).get('filter') or {}
        out = []
        for t in self.load('teasers.json', []):
            cats = f.get('category')
            if cats and t.get('category', {}).get('slug') not in (cats if isinstance(cats, list) else [cats]):
                continue
            tags = f.get('tags')
            if tags and not set(tags) & {x.get('slug') if isinstance(x, dict) else x for x in t.get('tags', [])}:
                continue
            types = f.get('type')
            if types and t.get('type') not in (types if isinstance(types, list) else [types]):
                continue
            out.append(t)
        out.sort(key=lambda t: t.get('publishAtUTC', ''), reverse=True)
        return out

    def paged(self, element, page):
        items = self.selected(element)
        size = int(element.get('fields', {}).get('limit', 6))
        last = max(1, (len(items) + size - 1) // size)
        return {'elements': items[(page - 1) * size: page * size], 'lastPage': last}

    def fill(self, content):
        """Fill every list element of a content tree with its first page of teasers."""
        if isinstance(content, dict):
            if content.get('type') in LISTS:
                content.setdefault('fields', {})['filteredContent'] = self.paged(content, 1)
            for v in content.values():
                self.fill(v)
        elif isinstance(content, list):
            for v in content:
                self.fill(v)
        return content

    def find(self, cid):
        found = []
        def walk(o):
            if isinstance(o, dict):
                if str(o.get('id')) == str(cid) and o.get('type') in LISTS:
                    found.append(o)
                for v in o.values():
                    walk(v)
            elif isinstance(o, list):
                for v in o:
                    walk(v)
        walk(list(self.pages().values()))
        return found[0] if found else None

    def frontend(self, req):
        name = req.arg('frontendName')
        fe = [f for f in self.load('frontends.json', []) if not name or f.get('name') == name]
        return reply_json(fe[0]) if fe else not_found('no frontend ' + str(name))

    def page(self, req):
        slug = (req.arg('slug') or '').strip('/')
        p = self.pages().get(slug.replace('/', '_'))
        return reply_json(self.fill(p)) if p else not_found('no page ' + slug)

    def menu(self, req):
        menus = self.load('menus.json', {})
        m = menus.get(req.arg('menuName', default=''))
        return reply_json(m) if m is not None else not_found('no menu ' + str(req.arg('menuName')))

    def filter(self, req):
        el = self.find(req.arg('id'))
        if el is None:
            return not_found('no list element ' + str(req.arg('id')))
        n = int(req.arg('page', default=1))
        page = self.paged(el, n)
        if n > page['lastPage']:
            return not_found('no page %d of list element %s' % (n, req.arg('id')))
        return reply_json(page)

    def highlights(self, req):
        mid = req.arg('matchId')
        return reply_json([t for t in self.load('teasers.json', []) if t.get('type') == 'video'
                           and str(t.get('fields', {}).get('matchId')) == str(mid)])

    def asset(self, req, rel):
        p = os.path.normpath(self.file(os.path.join('assets', rel)))
        if not p.startswith(os.path.normpath(self.file('assets'))) or not os.path.isfile(p):
            return not_found(rel)
        ext = os.path.splitext(p)[1].lower()
        return Reply(200, open(p, 'rb').read(), {'.png': 'image/png', '.jpg': 'image/jpeg', '.svg': 'image/svg+xml'}
                     .get(ext, 'application/octet-stream'))

    def web(self, req):
        slug = req.path.strip('/').replace('/', '_')
        p = self.pages().get(slug)
        if not p:
            return not_found('no page ' + slug)
        texts = []
        def walk(o):
            if isinstance(o, dict):
                for k in ('title', 'name', 'teaserText', 'body', 'fullText'):
                    if isinstance(o.get(k), str):
                        texts.append(re.sub('<[^>]+>', '', o[k]))
                for v in o.values():
                    walk(v)
            elif isinstance(o, list):
                for v in o:
                    walk(v)
        walk(self.fill(p))
        body = '<html><body>%s</body></html>' % ''.join('<p>%s</p>' % html.escape(t) for t in texts)
        return Reply(200, body.encode('utf-8'), 'text/html; charset=utf-8')

    routes = [('GET', r'/frontend$', frontend), ('GET', r'/page$', page), ('GET', r'/menu$', menu),
              ('GET', r'/filter$', filter), ('GET', r'/match-highlights$', highlights),
              ('GET', r'/assets/(.+)$', asset), ('GET', r'', web)]
